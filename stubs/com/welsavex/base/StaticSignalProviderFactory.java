// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class StaticSignalProviderFactory implements Factory {
    public static StaticSignalProviderFactory create(Provider a0) {
        return new StaticSignalProviderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
