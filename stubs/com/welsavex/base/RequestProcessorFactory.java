// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class RequestProcessorFactory implements Factory {
    public static RequestProcessorFactory create(ExternalListenerModule a0, Provider a1) {
        return new RequestProcessorFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
