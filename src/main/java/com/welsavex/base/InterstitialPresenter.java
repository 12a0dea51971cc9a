/*
 * Presents an interstitial ad at most once. show() runs an optional block check and a one-shot
 * check before starting the ad and launching the overlay, and reports an error code when either
 * check stops it. The web view is held only weakly. finalize() destroys it when the presenter is
 * collected, either directly or, under a flag, on a background executor and only if the ad was
 * never shown.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzatc;

import java.lang.ref.WeakReference;

public final class InterstitialPresenter extends BaseAdComponent {
    public final WeakReference<AdWebView> webViewRef;
    private final AdErrorReporter errorReporter;
    public final AdMetricsSink metricsSink;
    public final AdMetadataBroadcaster adSignals;
    private final AdOverlayLauncher launcher;
    /**
     * Set on the first successful show and never reset, so a second call reports error 1 instead
     * of relaunching.
     */
    public boolean shown = false;
    private final AdEventLogger eventLogger;
    private final AdStartHandler startHandler;
    public final OverlayListener viewFactory;
    private final Context appContext;

    InterstitialPresenter(AdBaseComponent baseComponent, Context context, AdWebView webView, AdOverlayLauncher launcher, AdStartHandler startHandler, AdErrorReporter errorReporter, AdMetadataBroadcaster adSignals, OverlayListener viewFactory, AdConfig requestInfo, AdEventLogger eventLogger) {
        super(baseComponent);
        this.appContext = context;
        this.launcher = launcher;
        this.webViewRef = new WeakReference<>(webView);
        this.startHandler = startHandler;
        this.errorReporter = errorReporter;
        this.adSignals = adSignals;
        this.viewFactory = viewFactory;
        this.eventLogger = eventLogger;
        this.metricsSink = new zzatc(requestInfo.errorInfo);
    }

    public final void show(boolean viaDeepLink, Activity activity) {
        // With this flag on, a blocked show is reported as error 3 and, under a second flag, its
        // response details are logged; shown stays false, so a later show can still proceed.
        if (ClientSingletons.flags().get(ExperimentFlags.checkBlockedBeforeShow).booleanValue()) {
            zzq.zzkq();
            if (AdUtils.isShowBlocked(this.appContext)) {
                AdLog.log(5);
                errorReporter.reportError(3);
                if (ClientSingletons.flags().get(ExperimentFlags.logBlockedShow).booleanValue()) {
                    eventLogger.log(request.response.responseInfo.details);
                }
                return;
            }
        }
        if (this.shown) {
            AdLog.log(5);
            errorReporter.reportError(1);
            return;
        }
        this.shown = true;
        startHandler.onStart();
        // A null activity falls back to the context passed at construction.
        Context context = activity == null ? this.appContext : activity;
        launcher.launch(viaDeepLink, context);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            AdWebView adWebView = this.webViewRef.get();
            if (ClientSingletons.flags().get(ExperimentFlags.destroyWebViewInBackground).booleanValue()) {
                if (!this.shown && adWebView != null) {
                    AdsGlobals.backgroundExecutor.execute(WebViewDestroyer.create(adWebView));
                }
            } else if (adWebView != null) {
                adWebView.destroy();
            }
        } finally {
            super.finalize();
        }
    }
}
