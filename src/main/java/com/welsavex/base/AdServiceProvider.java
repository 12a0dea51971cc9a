/*
 * Dagger factory that returns an AdLoader built from the injected Context and AdSize2, making a
 * fresh AdLoaderFactory and loader on every get call.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdServiceProvider implements Factory {
    private final SignalModule2 module;
    private final Provider<Context> contextProvider;
    private final Provider<AdSize2> adSizeProvider;

    public AdServiceProvider(
            SignalModule2 module,
            Provider<Context> contextProvider,
            Provider<AdSize2> adSizeProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.adSizeProvider = adSizeProvider;
    }

    @Override
    public final Object get() {
        // The module field is not read here. If create returns null, a NullPointerException with
        // the given message is thrown instead of the null being returned.
        return (AdLoader) Preconditions.checkNotNull(new AdLoaderFactory().create(contextProvider.get(), adSizeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
