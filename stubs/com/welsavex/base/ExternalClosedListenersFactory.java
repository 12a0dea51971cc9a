// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalClosedListenersFactory implements Factory {
    public static ExternalClosedListenersFactory create(ExternalListenerModule a0) {
        return new ExternalClosedListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
