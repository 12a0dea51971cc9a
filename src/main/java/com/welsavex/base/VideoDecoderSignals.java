/*
 * Signal that converts the decoder map with zzq.zzkq().a and stores the result under
 * "video_decoders"; a JSONException is logged through AdLog and not rethrown.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzq;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoDecoderSignals implements Signal {
    private final Map<String, Object> decoders;

    public VideoDecoderSignals(Map<String, Object> decoders) {
        this.decoders = decoders;
    }

    @Override
    public final void apply(Object o) {
        JSONObject object = (JSONObject) o;
        try {
            // An empty map, as produced when the flags rule decoders out, is still passed to the
            // converter and written.
            object.put("video_decoders", zzq.zzkq().a(this.decoders));
        } catch (JSONException e) {
            String valueOf = String.valueOf(e.getMessage());
            if (valueOf.length() != 0) {
                "Could not encode video decoder properties: ".concat(valueOf);
            } else {
                new String("Could not encode video decoder properties: ");
            }
            AdLog.logFailure();
        }
    }
}
