/*
 * Dagger factory that pairs a freshly provided AdSource with the global listener executor inside a
 * new ExecutorWrapper.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdStateFactory implements Factory {
    private final Provider<AdSource> adSourceProvider;

    public AdStateFactory(Provider<AdSource> adSourceProvider) {
        this.adSourceProvider = adSourceProvider;
    }

    @Override
    public final Object get() {
        AdSource adSource = this.adSourceProvider.get();
        // The null check cannot fail on a newly constructed object; its message states the
        // non-@Nullable @Provides rule.
        return (ExecutorWrapper) Preconditions.checkNotNull(new ExecutorWrapper(adSource, AdsGlobals.listenerExecutor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
