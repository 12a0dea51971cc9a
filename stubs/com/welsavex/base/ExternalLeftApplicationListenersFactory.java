// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalLeftApplicationListenersFactory implements Factory {
    public static ExternalLeftApplicationListenersFactory create(ExternalListenerModule a0) {
        return new ExternalLeftApplicationListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
