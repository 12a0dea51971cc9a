/*
 * Builds a new AdClient on every get. It reads the Context, derives client options from it through
 * ContextClientOptionsSource, and passes both to DefaultAdClient. Nothing is cached at this level.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientProvider implements Factory {
    private final Provider<Context> contextProvider;

    public ClientProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        ClientOptionsSource optionsSource = new ContextClientOptionsSource(context);
        return (AdClient) Preconditions.checkNotNull(new DefaultAdClient(context, optionsSource.getOptions()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
