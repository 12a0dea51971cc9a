/*
 * Dagger-style factory that builds a new AndroidPermissionsSignalProvider on each get() call from
 * an executor provider and an AdInfo provider. Both providers are queried every time.
 */
package com.welsavex.base;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidPermissionsSignalProvider_Factory implements Factory {
    private final Provider<Executor> executor;
    private final Provider<AdInfo> signalsProvider;

    private AndroidPermissionsSignalProvider_Factory(Provider<Executor> executor, Provider<AdInfo> signalsProvider) {
        this.executor = executor;
        this.signalsProvider = signalsProvider;
    }

    public static AndroidPermissionsSignalProvider_Factory create(Provider<Executor> executor, Provider<AdInfo> signalsProvider) {
        return new AndroidPermissionsSignalProvider_Factory(executor, signalsProvider);
    }

    @Override
    public final Object get() {
        // The executor argument comes first here, matching the constructor. Since the two provider
        // types differ, swapping them would not compile.
        return new AndroidPermissionsSignalProvider(executor.get(), signalsProvider.get());
    }
}
