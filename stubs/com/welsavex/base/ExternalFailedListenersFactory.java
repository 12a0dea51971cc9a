// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalFailedListenersFactory implements Factory {
    public static ExternalFailedListenersFactory create(ExternalListenerModule a0) {
        return new ExternalFailedListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
