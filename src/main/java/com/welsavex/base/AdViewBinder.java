/*
 * Wires a newly created ad web view into the rest of the ad pipeline. bindAdView configures the
 * web view client with forwarders that route clicks, app events, overlay closes and lifecycle
 * callbacks back into this binder's collaborators. It then installs touch and click listeners,
 * registers the view for layout and visibility updates and, unless a flag disables it, arranges
 * its destruction. loadWebContent separately turns a content load into a future completed by the
 * client's load callback. Several fields are package-visible because the forwarder classes read
 * them directly.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzc;

import java.util.concurrent.Executor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class AdViewBinder {
    final AdDataModel adModel;
    final AdTouchNotifier touchNotifier;
    final AppEventBroadcaster webViewFactory;
    final AdEventListener adRequestHandler;
    final zzc clickRecorder;
    final CallbackBroadcaster adLifecycleHandler;
    private final AdViewRegistry adHelper;
    private final AdOverlayBroadcaster adEventListener;
    private final AdsSettings adsSettings;
    private final AdVisibilityTracker viewabilityTracker;
    private final Executor executor;
    final EventDispatcher eventDispatcher;
    private final AdMetadataBroadcaster adStateTracker;

    public AdViewBinder(AdDataModel adModel, AdEventListener adRequestHandler, AdMetadataBroadcaster adStateTracker, AdOverlayBroadcaster adEventListener, AppEventBroadcaster webViewFactory, Executor executor, AdViewRegistry adHelper, EventDispatcher eventDispatcher, zzc clickRecorder, AdVisibilityTracker viewabilityTracker, AdTouchNotifier touchNotifier, AdsSettings adsSettings, CallbackBroadcaster adLifecycleHandler) {
        this.adModel = adModel;
        this.adRequestHandler = adRequestHandler;
        this.adStateTracker = adStateTracker;
        this.adEventListener = adEventListener;
        this.webViewFactory = webViewFactory;
        this.executor = executor;
        this.adHelper = adHelper;
        this.eventDispatcher = eventDispatcher;
        this.clickRecorder = clickRecorder;
        this.viewabilityTracker = viewabilityTracker;
        this.touchNotifier = touchNotifier;
        this.adsSettings = adsSettings;
        this.adLifecycleHandler = adLifecycleHandler;
    }

    /**
     * The callback is set before loadContent so that a load finishing quickly still completes the
     * future, with null on success or an exception on failure.
     */
    public static ListenableFuture<?> loadWebContent(AdWebView webView, String url, String debugName) {
        SettableFuture future = SettableFuture.create();
        webView.getWebViewClient().setLoadCallback(new WebViewLoadListener(future));
        webView.loadContent(url, debugName, null);
        return future;
    }

    public final void bindAdView(AdWebView webView, boolean isPlayable) {
        webView.getWebViewClient().configure(new AdClickForwarder(this), this.adStateTracker, this.adEventListener, new AdJsMessageForwarder(this), new AdOverlayForwarder(this), isPlayable, this.clickRecorder, new AdLifecycleForwarder(this), this.touchNotifier);
        webView.setOnTouchListener(new AdTouchListener(this));
        webView.setOnClickListener(new AdClickListener(this));
        // The view tracker is attached only when this flag is on and the settings carry a non-null
        // tracker.
        if (ClientSingletons.flags().get(ExperimentFlags.trackAdView).booleanValue()) {
            AdViewTracker advancedSettings = this.adsSettings.viewTracker;
            if (advancedSettings != null) {
                advancedSettings.zzb(webView.getView());
            }
        }
        // The web view itself is registered as a listener, then a layout listener that pushes
        // position updates; both run on this binder's executor.
        this.adHelper.addListener(webView, this.executor);
        this.adHelper.addListener(new AdLayoutListener(webView), this.executor);
        this.adHelper.attachView(webView.getView());
        // Each "/trackActiveViewUnit" message from the page re-tracks this view, while the direct
        // track call below covers the initial state.
        webView.addMessageListener("/trackActiveViewUnit", new ActiveViewTrackerListener(this, webView));
        this.eventDispatcher.track((Object) webView);
        // Unless this flag is set, a cleanup listener that destroys the web view is registered
        // with the visibility tracker and runs on the executor.
        if (!ClientSingletons.flags().get(ExperimentFlags.skipDestroyListener).booleanValue()) {
            CleanupAction cleanupAction = webView::destroy;
            this.viewabilityTracker.register(ExecutorWrapper.of(new CleanupListener(cleanupAction), this.executor));
        }
    }
}
