// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class DefaultSignalProviderFactory implements Factory {
    public static DefaultSignalProviderFactory create(Provider a0) {
        return new DefaultSignalProviderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
