// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SettingsStorageFactory implements Factory {
    public static SettingsStorageFactory create(SessionModule a0, Provider a1) {
        return new SettingsStorageFactory();
    }

    public static SettingsStorage provide(AdSession a0) {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }
}
