// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Handler;

public class AdUtilities {
    public static Handler mainHandler;
}
