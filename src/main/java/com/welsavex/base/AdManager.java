/*
 * Holds the dependencies for creating ad web views and, through createAdView, hands them to
 * AdManagerFactoryBase.createWebView together with the request's mapped form and format. Each
 * created view receives an AdViewCallbacks pointing back at this manager, whose two callbacks
 * pause and resume the shared overlayHelper scheduler.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzbdv;

public final class AdManager {
    /**
     * Package-visible so AdViewCallbacks can pause and resume it from a created view's callbacks.
     */
    final DelayedTaskScheduler overlayHelper;
    private final Context context;
    private final AdsSettings signalsCollector;
    private final AdSize2 analyticsReporter;
    private final zza adsCore;
    private final AdLifecycleHelper lifecycleHelper;
    private final AdConfig2 requestConfig;

    private final AdRenderer rendererFactory;
    private final AdManagerFactoryBase adManagerFactory;

    public AdManager(AdManagerFactoryBase adManagerFactory, Context context, AdConfig2 requestConfig, AdsSettings signalsCollector, AdSize2 analyticsReporter, zza adsCore, AdRenderer rendererFactory, DelayedTaskScheduler overlayHelper, AdLifecycleFactory lifecycleHelper) {
        this.adManagerFactory = adManagerFactory;
        this.context = context;
        this.requestConfig = requestConfig;
        this.signalsCollector = signalsCollector;
        this.analyticsReporter = analyticsReporter;
        this.adsCore = adsCore;
        this.rendererFactory = rendererFactory;
        this.overlayHelper = overlayHelper;
        this.lifecycleHelper = lifecycleHelper;
    }

    /**
     * May throw zzbdv; the two literal false flags are the same for every view created here, and
     * only forceHardwareEnabled varies per call.
     */
    public final AdWebView createAdView(AdRequestParcel requestParcel, boolean forceHardwareEnabled) throws zzbdv {
        return AdManagerFactoryBase.createWebView(context, AdRequestMapper.fromRequest(requestParcel), requestParcel.format, false, false, signalsCollector, analyticsReporter, new AdViewCallbacks(this), adsCore, rendererFactory, lifecycleHelper, forceHardwareEnabled);
    }
}
