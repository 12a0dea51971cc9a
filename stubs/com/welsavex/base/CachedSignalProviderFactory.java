// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class CachedSignalProviderFactory implements Factory {
    public static CachedSignalProviderFactory create(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5, Provider a6) {
        return new CachedSignalProviderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
