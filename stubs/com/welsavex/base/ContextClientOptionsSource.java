// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;

public class ContextClientOptionsSource implements ClientOptionsSource {
    public ContextClientOptionsSource(Context a0) {
    }

    @Override
    public Object getOptions() {
        return null;
    }
}
