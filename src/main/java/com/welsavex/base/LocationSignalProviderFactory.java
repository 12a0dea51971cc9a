/*
 * Dagger factory that builds a LocationSignalProvider and unboxes the auto-collect Boolean from
 * its provider; a null Boolean there throws NullPointerException at get.
 */
package com.welsavex.base;

import android.content.pm.ApplicationInfo;

import java.util.concurrent.ScheduledExecutorService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationSignalProviderFactory implements Factory {
    private final Provider<LocationSource> signalsSourceProvider;
    private final Provider<ScheduledExecutorService> schedulerProvider;
    private final Provider<Boolean> autoCollectProvider;
    private final Provider<ApplicationInfo> appInfoProvider;

    public LocationSignalProviderFactory(Provider<LocationSource> signalsSourceProvider, Provider<ScheduledExecutorService> schedulerProvider, Provider<Boolean> autoCollectProvider, Provider<ApplicationInfo> appInfoProvider) {
        this.signalsSourceProvider = signalsSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.autoCollectProvider = autoCollectProvider;
        this.appInfoProvider = appInfoProvider;
    }

    @Override
    public final Object get() {
        // The auto-collect value is captured here, so a provider built earlier keeps that value
        // even if the Boolean provider later returns a different one.
        return new LocationSignalProvider(this.signalsSourceProvider.get(), this.schedulerProvider.get(), this.autoCollectProvider.get().booleanValue(), this.appInfoProvider.get());
    }
}
