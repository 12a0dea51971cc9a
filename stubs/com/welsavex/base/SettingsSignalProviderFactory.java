// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SettingsSignalProviderFactory implements Factory {
    public static SettingsSignalProviderFactory create(Provider a0, Provider a1, Provider a2) {
        return new SettingsSignalProviderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
