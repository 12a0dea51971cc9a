package com.welsavex.base;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The device vibrator.
 */
public final class VibratorUtils {
    private VibratorUtils() {
    }

    public static Vibrator getVibrator() {
        return (Vibrator) App.get().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * One vibration of this many milliseconds; nothing on a device without a vibrator.
     */
    public static void vibrate(long milliseconds) {
        Vibrator vibrator = getVibrator();
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }
}
