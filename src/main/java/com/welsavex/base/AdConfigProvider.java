/*
 * Dagger factory that yields the AdConfig held by an AdapterConfig; get delegates to the static
 * provideAdConfig, so both paths share one null check.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdConfigProvider implements Factory {
    private final AdapterConfig adapterConfig;

    private AdConfigProvider(AdapterConfig adapterConfig) {
        this.adapterConfig = adapterConfig;
    }

    public static AdConfigProvider create(AdapterConfig adapterConfig) {
        return new AdConfigProvider(adapterConfig);
    }


    public static AdConfig provideAdConfig(AdapterConfig adapterConfig) {
        // If the adConfig field is null, checkNotNull throws a NullPointerException with this
        // message instead of returning null.
        return Preconditions.checkNotNull(adapterConfig.adConfig, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideAdConfig(this.adapterConfig);
    }
}
