/*
 * Callable that bundles the context, executor, settings and factories needed to load an ad, and on
 * call() builds an AdLoadTask from itself and initializes it before returning it.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class AdLoadCallable implements Callable {
    final Context context;
    final Executor executor;
    final AdsSettings adsSettings;
    final AdSize2 analyticsReporter;
    final zza adsCore;
    final AdManagerFactoryBase adManagerFactory;

    public AdLoadCallable(Context context, Executor executor,
                          AdsSettings adsSettings, AdSize2 analyticsReporter,
                          zza adsCore,
                          AdManagerFactoryBase adManagerFactory) {
        this.context = context;
        this.executor = executor;
        this.adsSettings = adsSettings;
        this.analyticsReporter = analyticsReporter;
        this.adsCore = adsCore;
        this.adManagerFactory = adManagerFactory;
    }

    @Override
    public final Object call() {
        // Initialization happens before the task is returned, so callers never receive an
        // uninitialized task; it runs on whichever thread invokes call().
        AdLoadTask adLoadTask = new AdLoadTask(this);
        adLoadTask.initialize();
        return adLoadTask;
    }
}
