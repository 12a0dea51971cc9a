// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class AdOverlayLauncher {
    public Object launch(boolean a0, Context a1) {
        return null;
    }
}
