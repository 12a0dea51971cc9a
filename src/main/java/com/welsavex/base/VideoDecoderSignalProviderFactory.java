/*
 * Dagger factory that builds a VideoDecoderSignalProvider around the executor obtained from its
 * provider on each get call.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VideoDecoderSignalProviderFactory implements Factory {
    private final Provider<AdExecutor> executor;

    public VideoDecoderSignalProviderFactory(Provider<AdExecutor> executor) {
        this.executor = executor;
    }

    @Override
    public final Object get() {
        return new VideoDecoderSignalProvider(this.executor.get());
    }
}
