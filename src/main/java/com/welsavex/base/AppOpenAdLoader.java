package com.welsavex.base;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Loads one app open ad at a time. pendingAd is non-null while a load runs, and the load callback
 * clears it.
 */
public final class AppOpenAdLoader implements AdLoader<LoadedAppOpenAd> {
    @Nullable
    @GuardedBy("this")
    ListenableFuture<LoadedAppOpenAd> pendingAd;
    private final Context context;
    private final Executor executor;
    private final AdComponent scheduler;
    final RequestHandler<AppOpenComponent, LoadedAppOpenAd> adFactory;
    final AdListenerProxy requestBuilder;
    @GuardedBy("this")
    public final RequestConfigBuilder requestFactory;
    private final ViewGroup container;

    public AppOpenAdLoader(Context context, Executor executor, AdComponent scheduler, RequestHandler<AppOpenComponent, LoadedAppOpenAd> adFactory, AdListenerProxy requestBuilder, RequestConfigBuilder requestFactory) {
        this.context = context;
        this.executor = executor;
        this.scheduler = scheduler;
        this.adFactory = adFactory;
        this.requestBuilder = requestBuilder;
        this.requestFactory = requestFactory;
        // One container view is created per loader and reused by every ad this loader builds.
        this.container = new FrameLayout(context);
    }

    @Override
    public final boolean isLoading() {
        // Copied to a local so the null check and isDone act on the same future, even if another
        // thread changes the field meanwhile.
        ListenableFuture<LoadedAppOpenAd> pendingAd = this.pendingAd;
        return pendingAd != null && !pendingAd.isDone();
    }

    @Override
    public final synchronized boolean loadAd(AdRequestData adRequest, String adUnitId, AdListenerBase adListener, AdLoadCallback<? super LoadedAppOpenAd> callback) {
        com.google.android.gms.common.internal.Preconditions.checkMainThread("loadAd must be called on the main UI thread.");

        // A null ID is reported through the executor, so listeners hear of it only after loadAd
        // has returned false.
        if (adUnitId == null) {
            AdLog.logError("Ad unit ID should not be null for app open ad.");
            this.executor.execute(new AppOpenLoadFailureRunnable(this));
            return false;
        }
        // Only one load runs at a time. A call made while a future is pending is refused, and no
        // one is notified.
        if (this.pendingAd != null) {
            return false;
        }

        AdDiagnostics.applyRequestOptions(this.context, adRequest.options);

        // This shared builder is overwritten on every load, which is why it is guarded by this
        // lock.
        RequestConfigBuilder requestFactory = this.requestFactory;
        requestFactory.adUnitId = adUnitId;
        requestFactory.requestParcel = AdRequestParcel.createDefault();
        requestFactory.request = adRequest;

        AdConfig2 adConfig = requestFactory.build();
        AdRequestHolder requestHolder = new AdRequestHolder((byte) 0);
        requestHolder.adRequest = adConfig;
        // The callback clears pendingAd while holding this lock. So its clearing cannot run before
        // this assignment and the return have finished.
        this.pendingAd = this.adFactory.load(requestHolder, this::buildAd);
        Futures.addCallback(this.pendingAd, new AppOpenAdLoaderCallback(this, callback), this.scheduler.callbackExecutor());
        return true;
    }

    /**
     * Assembles the component for one request from a child listener proxy, the shared container,
     * and the request's context and config.
     */
    final synchronized AppOpenComponentBuilder buildAd(AdRequestParams requestParams) {
        AdRequestHolder requestHolder = (AdRequestHolder) requestParams;
        AdListenerProxy listenerProxy = AdListenerProxy.createChild(this.requestBuilder);
        RendererModule.Builder rendererBuilder = new RendererModule.Builder();

        // Events for this load go to a child of the loader's proxy and are delivered on the
        // loader's executor.
        rendererBuilder.addListener(listenerProxy, this.executor);
        Executor executor = this.executor;
        rendererBuilder.wrappedListeners.add(new ExecutorWrapper<>(listenerProxy, executor));
        rendererBuilder.adListener = listenerProxy;

        AppOpenComponentBuilder renderer = this.scheduler.appOpenAds().withContainer(new ContainerModule(this.container));
        ContextModule.Builder adBuilder = new ContextModule.Builder();
        adBuilder.context = this.context;
        adBuilder.config = requestHolder.adRequest;
        renderer = renderer.withContextModule(adBuilder.build());
        RendererModule module = rendererBuilder.build();
        return renderer.withListenerModule(module);
    }
}
