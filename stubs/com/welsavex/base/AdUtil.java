// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class AdUtil {
    public static Object getAdString() {
        return null;
    }

    public static String getDeviceName() {
        return null;
    }

    public static boolean isLiteSdk(Context a0) {
        return false;
    }
}
