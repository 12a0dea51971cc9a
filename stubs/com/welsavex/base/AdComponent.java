// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class AdComponent {
    public AdComponent(AdDataModel a0, AdEventListener a1, Object a2, Object a3, AppEventBroadcaster a4) {
    }

    public Object appOpenAds() {
        return null;
    }

    public Object callbackExecutor() {
        return null;
    }
}
