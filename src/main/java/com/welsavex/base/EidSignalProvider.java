/*
 * Signal source whose get submits a new EidSignalCallable to the AdExecutor, so encoding runs on
 * that executor and each call returns a fresh future.
 */
package com.welsavex.base;

import java.util.List;
import com.google.common.util.concurrent.ListenableFuture;

public final class EidSignalProvider implements SignalSource<EidSignals> {
    /**
     * encoder and eids are package-private and are read directly by EidSignalCallable.
     */
    EidEncoder encoder;
    private AdExecutor executor;
    List<String> eids;

    public EidSignalProvider(EidEncoder encoder, AdExecutor executor, List<String> eids) {
        this.encoder = encoder;
        this.executor = executor;
        this.eids = eids;
    }

    @Override
    public final ListenableFuture<EidSignals> get() {
        return executor.submit(new EidSignalCallable(this));
    }
}
