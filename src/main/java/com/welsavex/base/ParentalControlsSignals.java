/*
 * Signal that stores a converted form of the Bundle under device.play_store.parental_controls in
 * the request JSON, reaching both child objects through JsonUtils.childObject; a null Bundle
 * writes nothing.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.google.android.gms.ads.internal.zzq;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParentalControlsSignals implements Signal {
    private Bundle bundle;

    public ParentalControlsSignals(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void apply(Object o) {
        JSONObject object = (JSONObject) o;
        if (this.bundle != null) {
            try {
                JSONObject deviceInfo = JsonUtils.childObject(object, "device");
                JSONObject playStoreInfo = JsonUtils.childObject(deviceInfo, "play_store");
                // The conversion by zzq.zzkq().b happens each time apply runs, not at
                // construction.
                playStoreInfo.put("parental_controls", zzq.zzkq().b(this.bundle));
            } catch (JSONException e) {
                AdLog.logFailure();
            }
        }
    }
}
