// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalLoadListenersFactory implements Factory {
    public static ExternalLoadListenersFactory create(ExternalListenerModule a0) {
        return new ExternalLoadListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
