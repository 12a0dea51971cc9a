/*
 * Builds video decoder signals. When the VIDEO_DECODER_NAMES flag is non-empty and the device SDK
 * level is at least VIDEO_DECODER_MIN_SDK, each comma-separated name maps to its VideoDecoderUtils
 * properties. Otherwise the map stays empty.
 */
package com.welsavex.base;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

final class VideoDecoderCallable implements Callable {
    static final Callable INSTANCE = new VideoDecoderCallable();

    @Override
    public final Object call() {
        Map<String, Object> map = new HashMap<>();
        Flag<String> decoders = ExperimentFlags.VIDEO_DECODER_NAMES;
        String flag = SettingsRegistry.flags().get(decoders);
        if (!(flag == null || flag.isEmpty())) {
            int i = Build.VERSION.SDK_INT;
            Flag<Integer> signalsApi = ExperimentFlags.VIDEO_DECODER_MIN_SDK;
            if (i >= SettingsRegistry.flags().get(signalsApi).intValue()) {
                // A limit of -1 keeps empty parts, so "a,,b" also adds an entry for the empty
                // name. A repeated name overwrites its earlier entry.
                for (String str : flag.split(",", -1)) {
                    map.put(str, VideoDecoderUtils.getProperties(str));
                }
            }
        }
        return new VideoDecoderSignals(map);
    }

    private VideoDecoderCallable() {
    }
}
