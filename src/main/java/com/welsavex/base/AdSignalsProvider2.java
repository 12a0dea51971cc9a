/*
 * Builds the AdSignals future from two fetches on DoritosSource. The first fetch runs only when
 * the FETCH_DORITOS_ENABLED flag is on; otherwise a future already holding null takes its place.
 * The second fetch runs on every call. Both are combined with whenAllComplete and passed to
 * AdSignalsCallable on AdsGlobals.executor, so the result waits for both.
 */
package com.welsavex.base;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class AdSignalsProvider2 implements SignalSource<AdSignals> {
    private DoritosSource signalsSource;
    private AdExecutor executor;
    private String adUnitId;

    public AdSignalsProvider2(DoritosSource signalsSource, AdExecutor executor, String adUnitId) {
        this.signalsSource = signalsSource;
        this.executor = executor;
        this.adUnitId = adUnitId;
    }

    @Override
    public final ListenableFuture<AdSignals> get() {
        SettableFuture.create();
        ListenableFuture initialFuture = Futures.immediateFuture((Object) null);
        Flag<Boolean> enableFirstSignal = ExperimentFlags.FETCH_DORITOS_ENABLED;
        if (SettingsRegistry.flags().get(enableFirstSignal).booleanValue()) {
            initialFuture = this.signalsSource.fetchDoritos();
        }
        ListenableFuture<String> secondFuture = this.signalsSource.fetchDoritosV2();
        // whenAllComplete waits even when one input has failed; the callable's get calls then
        // rethrow that failure.
        return Futures.whenAllComplete(initialFuture, secondFuture).call(new AdSignalsCallable(initialFuture, secondFuture), AdsGlobals.executor);
    }
}
