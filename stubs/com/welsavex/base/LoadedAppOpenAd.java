// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class LoadedAppOpenAd {
    public Object renderer;

    public Object view;

    public Object onAttached() {
        return null;
    }
}
