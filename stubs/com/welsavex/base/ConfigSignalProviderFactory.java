// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ConfigSignalProviderFactory implements Factory {
    public static ConfigSignalProviderFactory create(Provider a0) {
        return new ConfigSignalProviderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
