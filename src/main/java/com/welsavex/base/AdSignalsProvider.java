/*
 * Produces ad-size signals asynchronously. When the cached bundle-writer source completes, its
 * value is used only as a trigger. AdSizeInfoFunction then runs on the shared AdsGlobals executor
 * and reads this provider's settings, context and adInfo fields to build an AdSizeSignals.
 */
package com.welsavex.base;

import android.content.Context;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdSignalsProvider implements SignalSource<AdSizeSignals> {
    private final SignalSource<SignalBundleWriter> signalsProvider;
    /**
     * The next three fields are package-private so that AdSizeInfoFunction can read them directly
     * through its provider reference.
     */
    final AdConfig2 settings;
    final Context context;
    final AdInfo adInfo;

    public AdSignalsProvider(CachedSignalProvider<SignalBundleWriter> signalsProvider, AdConfig2 settings, Context context, AdInfo adInfo) {
        this.signalsProvider = signalsProvider;
        this.settings = settings;
        this.context = context;
        this.adInfo = adInfo;
    }

    @Override
    public final ListenableFuture<AdSizeSignals> get() {
        // The transform ignores the upstream result. If the cached source fails, the returned
        // future fails too and the function never runs.
        return Futures.transform(this.signalsProvider.get(), new AdSizeInfoFunction(this), AdsGlobals.executor);
    }
}
