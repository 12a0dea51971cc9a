// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalExtraCallbackListenersFactory implements Factory {
    public static ExternalExtraCallbackListenersFactory create(ExternalListenerModule a0) {
        return new ExternalExtraCallbackListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
