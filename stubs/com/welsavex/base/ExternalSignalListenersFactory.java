// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalSignalListenersFactory implements Factory {
    public static ExternalSignalListenersFactory create(ExternalListenerModule a0) {
        return new ExternalSignalListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
