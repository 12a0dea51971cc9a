// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalOverlayListenersFactory implements Factory {
    public static ExternalOverlayListenersFactory create(ExternalListenerModule a0) {
        return new ExternalOverlayListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
