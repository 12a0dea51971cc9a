// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalShownListenersFactory implements Factory {
    public static ExternalShownListenersFactory create(ExternalListenerModule a0) {
        return new ExternalShownListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
