// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class CachedSdkEnvSignalFactory implements Factory {
    public CachedSdkEnvSignalFactory(Provider a0, Provider a1) {
    }

    @Override
    public Object get() {
        return null;
    }
}
