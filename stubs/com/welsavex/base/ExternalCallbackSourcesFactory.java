// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExternalCallbackSourcesFactory implements Factory {
    public static ExternalCallbackSourcesFactory create(ExternalListenerModule a0) {
        return new ExternalCallbackSourcesFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
