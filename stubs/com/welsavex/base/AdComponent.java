// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.concurrent.Executor;

public class AdComponent {
    public AdComponent(AdDataModel a0, AdEventListener a1, AdMetadataBroadcaster a2, AdOverlayBroadcaster a3, AppEventBroadcaster a4) {
    }

    public AdComponent appOpenAds() {
        return null;
    }

    public Executor callbackExecutor() {
        return null;
    }

    public Object withContainer(ContainerModule a0) {
        return null;
    }
}
