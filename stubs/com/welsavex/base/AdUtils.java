// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;
import android.os.Bundle;

public class AdUtils {
    public static Bundle getBundleInfo(Context a0) {
        return null;
    }

    public static String getStringInfo(Context a0) {
        return null;
    }

    public static boolean isShowBlocked(Context a0) {
        return false;
    }
}
