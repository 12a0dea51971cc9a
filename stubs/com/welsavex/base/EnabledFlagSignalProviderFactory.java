// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class EnabledFlagSignalProviderFactory implements Factory {
    public static EnabledFlagSignalProviderFactory create(Provider a0) {
        return new EnabledFlagSignalProviderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
