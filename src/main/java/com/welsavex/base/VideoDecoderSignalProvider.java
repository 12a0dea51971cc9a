/*
 * Signal source that submits the shared VideoDecoderCallable to the AdExecutor, so each get
 * recomputes the decoder properties with the flags current at that time.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.ListenableFuture;

public final class VideoDecoderSignalProvider implements SignalSource<VideoDecoderSignals> {
    private final AdExecutor executor;

    public VideoDecoderSignalProvider(AdExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final ListenableFuture<VideoDecoderSignals> get() {
        return this.executor.submit(VideoDecoderCallable.INSTANCE);
    }
}
