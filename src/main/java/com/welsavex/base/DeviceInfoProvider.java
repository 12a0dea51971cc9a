/*
 * Supplies the device-info string by calling SettingsRegistry.getDeviceInfo on every get. A null
 * result throws NullPointerException with the @Provides message.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceInfoProvider implements Factory {
    private final AppModule component;

    public DeviceInfoProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return (String) Preconditions.checkNotNull(SettingsRegistry.getDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
