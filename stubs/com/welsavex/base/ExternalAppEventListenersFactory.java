// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalAppEventListenersFactory implements Factory {
    public static ExternalAppEventListenersFactory create(ExternalListenerModule a0) {
        return new ExternalAppEventListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
