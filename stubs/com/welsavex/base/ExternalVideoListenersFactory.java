// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalVideoListenersFactory implements Factory {
    public static ExternalVideoListenersFactory create(ExternalListenerModule a0) {
        return new ExternalVideoListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
