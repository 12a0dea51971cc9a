// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzbht;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public abstract class BaseAppComponent extends AdComponent implements AppConfig {
    public abstract Executor executor();

    public abstract ScheduledExecutorService scheduledExecutor();

    public abstract Executor directExecutor();

    public abstract AdExecutor adExecutor();

    public abstract DelayedTaskScheduler delayedTaskScheduler();

    public abstract AdapterManager adapterManager();

    public abstract zzbht sdkRoot();

    public abstract AdComponentBuilder adComponentBuilder();

    public abstract NativeComponentBuilder nativeComponentBuilder();

    public abstract AdViewBuilder adViewBuilder();

    public abstract BannerComponentBuilder bannerComponentBuilder();

    public abstract RewardedComponentBuilder rewardedComponentBuilder();

    public abstract InterstitialComponentBuilder interstitialComponentBuilder();

    public abstract AppOpenComponentBuilder appOpenComponentBuilder();

    public abstract MediationComponentBuilder mediationComponentBuilder();

    protected abstract SignalComponentBuilder signalComponentBuilder(SignalModule signalModule);
}
