// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalMetadataListenersFactory implements Factory {
    public static ExternalMetadataListenersFactory create(ExternalListenerModule a0) {
        return new ExternalMetadataListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
