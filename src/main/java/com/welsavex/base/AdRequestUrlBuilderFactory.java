/*
 * Dagger factory that constructs a new AdRequestUrlBuilder on each get call from the current
 * executor, ping sender and context. The builder reads the package name, device data and flags in
 * its constructor, so each call captures those values afresh.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdRequestUrlBuilderFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<PingSender> requestSenderProvider;

    public AdRequestUrlBuilderFactory(Provider<Executor> provider, Provider<PingSender> provider2, Provider<Context> provider3) {
        this.executorProvider = provider;
        this.requestSenderProvider = provider2;
        this.contextProvider = provider3;
    }

    @Override
    public final Object get() {
        return new AdRequestUrlBuilder((Executor) this.executorProvider.get(), (PingSender) this.requestSenderProvider.get(), (Context) this.contextProvider.get());
    }
}
