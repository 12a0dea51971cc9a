// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalClickListenersFactory implements Factory {
    public static ExternalClickListenersFactory create(ExternalListenerModule a0) {
        return new ExternalClickListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
