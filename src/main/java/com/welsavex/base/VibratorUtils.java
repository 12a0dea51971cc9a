package com.welsavex.base;

import android.content.Context;
import android.os.Vibrator;

public final class VibratorUtils {

    /**
     * The system vibrator, or null when the device has none.
     */
    public static Vibrator getVibrator() {
        return (Vibrator) App.get().getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static void vibrate(long milliseconds) {
        Vibrator vibrator = getVibrator();
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
