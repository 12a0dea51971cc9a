/*
 * Dagger factory that creates a new SdkEnvSignal per get, which runs SdkEnvInfo.collect on the
 * supplied Context at that moment.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SdkEnvSignalFactory implements Factory {
    private final Provider<Context> contextProvider;

    public SdkEnvSignalFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        return new SdkEnvSignal(this.contextProvider.get());
    }
}
