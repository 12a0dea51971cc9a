/*
 * Dagger factory for the ad unit ID held in SignalModule's environment. The static provideAdUnitId
 * can be called without an instance, and get delegates to it; a null ID throws
 * NullPointerException.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdUnitIdProvider implements Factory {
    private final SignalModule module;

    public AdUnitIdProvider(SignalModule module) {
        this.module = module;
    }

    public static String provideAdUnitId(SignalModule module) {
        return Preconditions.checkNotNull(module.module.adUnitId, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideAdUnitId(this.module);
    }
}
