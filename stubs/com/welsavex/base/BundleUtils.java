// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.os.Bundle;

public class BundleUtils {
    public static Bundle getOrCreateBundle(Bundle a0, String a1) {
        return null;
    }
}
