/*
 * Dagger provider method that wraps a BatterySignalProvider in a CachedSignalProvider. The wrapper
 * reuses each battery future for 10000 ms.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CachedSignalProvider_Factory implements Factory {
    private final Provider<BatterySignalProvider> batterySignalProvider;

    private final Provider<Clock> clock;

    public CachedSignalProvider_Factory(Provider<BatterySignalProvider> batterySignalProvider, Provider<Clock> clock) {
        this.batterySignalProvider = batterySignalProvider;
        this.clock = clock;
    }

    @Override
    public final Object get() {
        BatterySignalProvider provider = batterySignalProvider.get();
        Clock clockInstance = clock.get();

        // With a 10000 ms duration, a future created at time 0 is reused through time 10000, and a
        // call at 10001 triggers a new battery read.
        CachedSignalProvider<BatteryBundleWriter> cachedProvider = new CachedSignalProvider<>(provider, 10000L, clockInstance);
        // This check never fails, because the value was just constructed.
        return Preconditions.checkNotNull(((CachedSignalProvider<BatteryBundleWriter>) cachedProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
