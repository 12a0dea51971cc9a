// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalCallbackListenersFactory implements Factory {
    public static ExternalCallbackListenersFactory create(ExternalListenerModule a0) {
        return new ExternalCallbackListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
