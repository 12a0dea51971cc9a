package com.welsavex.base;

import com.google.android.gms.ads.internal.zzq;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import javax.inject.Provider;

/** Runs an ad load through the server transaction stage and then the renderer stage. */
public final class PresenterSource<T> {
    /**
     * When this is non-null, buildRequest uses it directly. It then skips the delayed task,
     * prefetch normalization and the signal chain.
     */
    private final AdResponse pendingRequest;
    private final Provider<ListenableFuture<AdRequestInfo>> signalProvider;
    private final AdRenderer<T> rendererSource;
    private final ResponseNormalizer adSource;
    private final AdConfig2 transactionFactory;
    private final ServerRequestFunction config;

    private final RendererInput rendererConfig;

    final EventBroadcaster requestSource;

    private final PipelineOptions signalConfig;

    private final SignalChainFactory serverTransactionFactory;

    PresenterSource(ServerRequestFunction config, ResponseNormalizer adSource, Provider<ListenableFuture<AdRequestInfo>> signalProvider,
                    AdConfig2 transactionFactory, SignalChainFactory serverTransactionFactory,
                    RendererInput rendererConfig, AdRenderer<T> rendererSource,
                    EventBroadcaster requestSource, AdResponse pendingRequest,
                    PipelineOptions signalConfig) {
        this.config = config;
        this.adSource = adSource;
        this.signalProvider = signalProvider;
        this.transactionFactory = transactionFactory;
        this.serverTransactionFactory = serverTransactionFactory;
        this.rendererConfig = rendererConfig;
        this.rendererSource = rendererSource;
        this.requestSource = requestSource;
        this.pendingRequest = pendingRequest;
        this.signalConfig = signalConfig;
    }

    /**
     * Produces the ad response from the pending response, from the prefetched response after
     * normalizing it, or else from the signals.
     */
    public final ListenableFuture<AdResponse> buildRequest() {
        final ListenableFuture<AdRequestInfo> signal = this.signalProvider.get();
        // This path wraps the pending response in a completed future. The server stage therefore
        // finishes as soon as it is built.
        if (this.pendingRequest != null) {
            return this.serverTransactionFactory.begin(PipelineStage.SERVER_TRANSACTION)
                    .withInput(Futures.immediateFuture(this.pendingRequest))
                    .build();
        }

        PendingTask timeout = zzq.zzkw();
        if (SettingsRegistry.instance().get(ExperimentFlags.DELAYED_TASK_ENABLED).booleanValue()) {
            // Reset, cancel and repost happen under the task's lock, so two loads cannot
            // interleave between removing and posting the runnable.
            synchronized (timeout.lock) {
                timeout.reset();
                zzq.zzkq();
                // Earlier posts of the runnable are removed first, so the delay restarts from this
                // load instead of queuing a second run.
                AdUtilities.mainHandler.removeCallbacks(timeout.runnable);
                zzq.zzkq();
                AdUtilities.mainHandler.postDelayed(timeout.runnable,
                        SettingsRegistry.instance().get(ExperimentFlags.DELAYED_TASK_DELAY_MS).longValue());
            }
        }
        // A prefetched response runs three steps on normalizer.executor in a fixed order: fetch,
        // then normalize through the JS function, then parse.
        if (this.transactionFactory.request.prefetchedResponse != null) {
            SingleChainBuilder chain = this.serverTransactionFactory.begin(PipelineStage.SERVER_TRANSACTION);

            final ResponseNormalizer normalizer = this.adSource;

            JsEngine engine = zzq.zzld().getEngine(normalizer.context, normalizer.versionInfo);

            JsonCodec<JSONObject> codec = JsonCodecs.JSON;
            final JsFunction<JSONObject, JSONObject> normalizeFunction = engine.newFunction(
                    "google.afma.response.normalize", codec, codec);
            final NormalizeRequestFunction requestFunction = new NormalizeRequestFunction(
                    normalizer, normalizer.adConfig.request.prefetchedResponse);
            // The completed empty string only seeds the chain, so requestFunction is scheduled
            // through normalizer.executor.
            final ListenableFuture<String> emptyFuture = Futures.immediateFuture("");
            final ListenableFuture<JSONObject> serverFetchFuture = Futures.transformAsync(
                    emptyFuture,
                    requestFunction,
                    normalizer.executor);
            final ListenableFuture<Object> normalizeFuture = Futures.transformAsync(
                    serverFetchFuture,
                    (AsyncFunction<JSONObject, Object>) v -> normalizeFunction.call(v), normalizer.executor);

            return chain.withInput(
                    Futures.transformAsync(
                            normalizeFuture,
                            new ResponseParserFunction(normalizer),
                            normalizer.executor))
                    .build();
        } else {
            // With no pending or prefetched response, the server stage starts from the signal
            // future and then applies config.
            return this.serverTransactionFactory.beginWith(PipelineStage.SERVER_TRANSACTION, signal)
                    .then(this.config)
                    .build();
        }
    }

    /** Runs the renderer stage on the ad response. */
    public final ListenableFuture<T> render(ListenableFuture<AdResponse> requestFuture) {
        // Both branches run rendererConfig before rendererSource.
        if (SettingsRegistry.instance().get(ExperimentFlags.RENDERER_TIMEOUT_DISABLED).booleanValue()) {
            // No timeout on the renderer.
            return this.serverTransactionFactory.beginWith(PipelineStage.RENDERER, requestFuture)
                    .then(this.rendererConfig).then(this.rendererSource).build();
        }
        // The timeout is read from the flag on every call, in seconds. For example, 60 allows the
        // renderer stage one minute.
        return this.serverTransactionFactory.beginWith(PipelineStage.RENDERER, requestFuture)
                .then(this.rendererConfig)
                .then(this.rendererSource)
                .withTimeout(SettingsRegistry.instance().get(ExperimentFlags.RENDERER_TIMEOUT_SECONDS).intValue(),
                        TimeUnit.SECONDS)
                .build();

    }

    /**
     * Execute the pipeline.
     *
     * @return a future which will represent the result of this execution of the pipeline.
     */
    public final ListenableFuture<T> load() {
        // render takes the response future, so load returns without waiting for the server stage.
        return this.render(this.buildRequest());
    }
}
