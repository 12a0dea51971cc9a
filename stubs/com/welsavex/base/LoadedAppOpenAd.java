// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.view.View;

public class LoadedAppOpenAd {
    public Renderer renderer;

    public View view;

    public Object onAttached() {
        return null;
    }

    public void destroy() {
    }

    public interface Renderer {
        boolean hasCustomClose();
    }
}
