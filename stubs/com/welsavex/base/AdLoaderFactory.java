// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class AdLoaderFactory {
    public Object create(Context a0, AdSize2 a1) {
        return null;
    }
}
