/*
 * Builds an AdapterLoader keyed by AdSession with zzcjx results by wrapping the shared
 * AdapterManager in a ScheduledAdapterLoader. SdkRootFactory takes this provider, so the SDK root
 * receives the loader.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzcjx;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduledSignalsProvider implements Factory {
    private final AppModule component;
    private final Provider<AdapterManager> adapterManagerProvider;

    public ScheduledSignalsProvider(AppModule component, Provider<AdapterManager> adapterManagerProvider) {
        this.component = component;
        this.adapterManagerProvider = adapterManagerProvider;
    }

    @Override
    public final Object get() {
        // AppComponent caches this factory with DoubleCheck, so in the graph only one
        // ScheduledAdapterLoader is made.
        AdapterManager adapterManager = adapterManagerProvider.get();
        return (AdapterLoader<AdSession, zzcjx>) Preconditions.checkNotNull(new ScheduledAdapterLoader(adapterManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
