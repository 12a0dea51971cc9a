// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalLayoutListenersFactory implements Factory {
    public static ExternalLayoutListenersFactory create(ExternalListenerModule a0) {
        return new ExternalLayoutListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
