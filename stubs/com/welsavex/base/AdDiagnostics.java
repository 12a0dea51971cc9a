// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class AdDiagnostics {
    public static Object applyRequestOptions(Context a0, Object a1) {
        return null;
    }

    public static Object reportException(Throwable a0, String a1) {
        return null;
    }
}
