/*
 * Root dependency graph for the ads layer. The constructor creates every provider field once, in
 * dependency order, from AppModule and four more modules, and the accessor methods read from those
 * providers. Providers wrapped in DoubleCheck build their object on the first get and return that
 * same object afterwards. Plain factories, such as those for context, adSize, weak context, app
 * config, client and click service, run again on every get. Each builder method passes this
 * component to a new subcomponent builder.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzbht;
import com.google.android.gms.internal.ads.zzcjx;
import com.google.android.gms.internal.ads.zzcjy;
import com.google.android.gms.internal.ads.zzcpi;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

public final class AppComponent extends BaseAppComponent {
    /**
     * Holds the context, adSize and weakContext that the module-backed factories read.
     */
    final AppModule component;

    /**
     * Private because its only reader is the scheduled executor factory set up in the constructor.
     */
    private Provider<ThreadFactory> threadFactoryProvider;
    Provider<Executor> executorProvider;
    Provider<ScheduledExecutorService> scheduledExecutorProvider;
    Provider<AdExecutor> adExecutorProvider;
    Provider<Clock> clockProvider;
    Provider<AdapterManager> adapterManagerProvider;
    Provider<Context> contextProvider;
    private Provider<WeakReference<Context>> weakContextProvider;
    Provider<AdSize2> adSizeProvider;
    Provider<AdapterLoader<AdSession, zzcjx>> scheduledSignalsProvider;
    Provider<ExecutorTaskRunner> taskRunnerProvider;
    Provider<String> deviceInfoProvider;
    private Provider<String> userAgentProvider;
    Provider<PingSender> userAgentHolderProvider;
    Provider<AdRequestUrlBuilder> adRequestUrlBuilderProvider;
    private Provider<ResponseReporter> responseReporterProvider;
    /**
     * Kept uncached; the cached wrapper in cachedSdkEnvSignalProvider is what other code should
     * read.
     */
    private Provider sdkEnvSignalSourceProvider;
    Provider<RequestManager> requestManagerProvider;
    Provider<Settings> settingsProvider;
    private Provider<zzbht> sdkRootProvider;
    Provider<BaseAppComponent> componentProvider;
    private Provider<zzcpi> componentHolderProvider;
    Provider sdkEnvSignalProvider;
    Provider<AppInfo> appInfoProvider;
    Provider<AdRequestInfo> adRequestInfoProvider;
    Provider<RequestTimer> requestTimerProvider;
    Provider<AdExecutor> secondaryAdExecutorProvider;
    Provider<CachedSignalProvider<SignalBundleWriter>> cachedSdkEnvSignalProvider;
    Provider<AdsSettings> adsSettingsProvider;
    private Provider<BatterySignalProvider> batterySignalProvider;
    Provider<CachedSignalProvider<BatteryBundleWriter>> cachedBatterySignalProvider;
    Provider<ClockedProvider> clockedProvider;
    Provider<AppConfig> appConfigProvider;
    Provider<AdClient> adClientProvider;
    Provider<DelayedTaskScheduler> delayedTaskSchedulerProvider;
    Provider<AdEventLogger> adEventLoggerProvider;
    Provider<HashMap<String, AdapterInfo>> mapProvider;
    Provider<zza> internalHandlerProvider;
    Provider<AdapterLoader<AdSession, zzcjy>> responseSignalsProvider;
    Provider<AdServiceHandle> adServiceHandleProvider;
    Provider<ClickService> clickServiceProvider;
    Provider<RequestKeyerFactory> adRequestTrackerProvider;
    Provider<SignalDispatcher> adLoadTrackerProvider;
    // Read by the app-open subcomponent (AppComponentImpl): plain stand-in providers.
    Provider<SessionRegistry> sessionRegistryProvider = SessionRegistry::new;
    /**
     * None of these constructor references caches its result, so each get on any of them returns a
     * new object.
     */
    Provider<ListenerConfig> listenerConfigProvider = ListenerConfig::new;
    Provider<ListenerRegistry> listenerRegistryProvider = ListenerRegistry::new;
    Provider<FormatsConfig> formatsConfigProvider = FormatsConfig::new;
    Provider<CacheStorage> cacheStorageProvider = CacheStorage::new;
    Provider<CacheConfig> cacheConfigProvider = CacheConfig::new;
    Provider<StatusReporting> statusReportingProvider = StatusReporting::new;
    Provider<EventSettings> eventSettingsProvider = EventSettings::new;
    Provider<ServiceConfig> serviceConfigProvider = ServiceConfig::new;
    Provider<ServiceClient> serviceClientProvider = ServiceClient::new;
    Provider<EventClient> eventClientProvider = EventClient::new;
    Provider<RenderInBrowserSetting> renderInBrowserSettingProvider = RenderInBrowserSetting::new;
    Provider<AdInfo> permissionCheckerProvider = AdInfo::new;

    /**
     * The constructor order is required: each factory keeps the Provider references it is handed
     * at construction. A line moved above the field it reads would hand over null. adsModule only
     * feeds the clock, settingsModule only the settings, and signalModule2 only the ad service
     * handle, while serviceModule feeds the internal handler and the click service.
     */
    private AppComponent(AppModule component, ServiceModule serviceModule, SignalModule2 signalModule2, SettingsModule settingsModule, AdsModule adsModule) {
        this.component = component;
        this.executorProvider = DoubleCheck.provider(BackgroundExecutorFactory.getInstance());
        this.threadFactoryProvider = DoubleCheck.provider(ThreadFactoryProvider.getInstance());
        // Needs threadFactoryProvider, which is assigned on the previous line.
        this.scheduledExecutorProvider = DoubleCheck.provider(new ScheduledExecutorFactory(this.threadFactoryProvider));
        this.adExecutorProvider = DoubleCheck.provider(AdExecutorFactory.getInstance());
        this.clockProvider = DoubleCheck.provider(new ClockFactory(adsModule));
        this.adapterManagerProvider = DoubleCheck.provider(AdapterManagerFactory.getInstance());
        // This binding is not cached. Every get reads module.context again and null-checks it.
        this.contextProvider = new ContextProvider(component);
        this.adSizeProvider = new ConfigHolderProvider(component);
        this.scheduledSignalsProvider = DoubleCheck.provider(new ScheduledSignalsProvider(component, this.adapterManagerProvider));
        this.taskRunnerProvider = DoubleCheck.provider(new ExecutorTaskRunnerFactory(DirectExecutorFactory.getInstance()));
        this.weakContextProvider = new WeakContextProvider(component);
        this.deviceInfoProvider = DoubleCheck.provider(new DeviceInfoProvider(component));
        this.userAgentProvider = DoubleCheck.provider(new UserAgentProvider(component));
        // SingleCheck also keeps one result, but under concurrent first calls it may run the
        // factory more than once.
        this.userAgentHolderProvider = SingleCheck.provider(new UserAgentHolderFactory(this.userAgentProvider));
        this.adRequestUrlBuilderProvider = DoubleCheck.provider(new AdRequestUrlBuilderFactory(DirectExecutorFactory.getInstance(), this.userAgentHolderProvider, this.contextProvider));
        this.responseReporterProvider = DoubleCheck.provider(new ResponseReporterFactory(this.deviceInfoProvider, this.adRequestUrlBuilderProvider));
        this.requestManagerProvider = DoubleCheck.provider(new RequestManagerFactory(this.executorProvider, this.contextProvider, this.weakContextProvider, DirectExecutorFactory.getInstance(), this.adapterManagerProvider, this.scheduledExecutorProvider, this.responseReporterProvider, this.adSizeProvider));
        this.settingsProvider = DoubleCheck.provider(new SettingsFactory(settingsModule));
        // The shared SDK root is built from seven providers that must all exist by this line, the
        // request manager and settings among them.
        this.sdkRootProvider = DoubleCheck.provider(new SdkRootFactory(this.contextProvider, this.adSizeProvider, this.adapterManagerProvider, this.scheduledSignalsProvider, this.taskRunnerProvider, this.requestManagerProvider, this.settingsProvider));
        // Exposes this component itself as a Provider, so ComponentHolderFactory and
        // ConfigProvider can take it.
        this.componentProvider = InstanceFactory.create(this);
        this.componentHolderProvider = DoubleCheck.provider(new ComponentHolderFactory(this.componentProvider));
        this.sdkEnvSignalProvider = DoubleCheck.provider(new SdkEnvSignalFactory(this.contextProvider));
        this.appInfoProvider = DoubleCheck.provider(new AppInfoProvider(component));
        this.adRequestInfoProvider = DoubleCheck.provider(new AdRequestInfoFactory(this.contextProvider, this.adSizeProvider, this.appInfoProvider));
        this.requestTimerProvider = DoubleCheck.provider(new RequestTimerFactory(this.clockProvider));
        this.secondaryAdExecutorProvider = DoubleCheck.provider(SecondaryAdExecutorFactory.getInstance());
        // An uncached source that gets a cached wrapper on the next line, combined with the shared
        // clock.
        this.sdkEnvSignalSourceProvider = new SdkEnvSignalSourceFactory(DirectExecutorFactory.getInstance(), this.contextProvider);
        this.cachedSdkEnvSignalProvider = DoubleCheck.provider(new CachedSdkEnvSignalFactory(this.sdkEnvSignalSourceProvider, this.clockProvider));
        this.adsSettingsProvider = DoubleCheck.provider(new AdManagerProvider(component));
        // Follows the same pattern as the SDK environment signal: an uncached battery source,
        // cached together with the clock on the next line.
        this.batterySignalProvider = new BatterySignalProvider_Factory(DirectExecutorFactory.getInstance(), this.contextProvider);
        this.cachedBatterySignalProvider = DoubleCheck.provider(new CachedSignalProvider_Factory(this.batterySignalProvider, this.clockProvider));
        this.clockedProvider = DoubleCheck.provider(new ClockedProviderFactory(this.clockProvider));
        // Not cached. ConfigProvider returns componentProvider.get(), which is this component,
        // cast to AppConfig.
        this.appConfigProvider = new ConfigProvider(component, this.componentProvider);
        this.adClientProvider = new ClientProvider(this.contextProvider);
        this.mapProvider = DoubleCheck.provider(MapProvider.getInstance());
        this.internalHandlerProvider = new InternalHandlerFactory(serviceModule);
        this.responseSignalsProvider = DoubleCheck.provider(new ResponseSignalsProvider(component, this.adapterManagerProvider));
        this.adServiceHandleProvider = DoubleCheck.provider(new AdServiceProvider(signalModule2, this.contextProvider, this.adSizeProvider));
        this.clickServiceProvider = new ClickServiceFactory(serviceModule);
        // Each get builds a new scheduler. It reads the cached scheduled executor and clock when
        // it is called, not when this line runs.
        this.delayedTaskSchedulerProvider = () -> new DelayedTaskScheduler(this.scheduledExecutorProvider.get(), this.clockProvider.get());
        this.adRequestTrackerProvider = DoubleCheck.provider(AdRequestTrackerFactory.getInstance());
        this.adLoadTrackerProvider = DoubleCheck.provider(AdLoadTrackerFactory.getInstance());
        this.adEventLoggerProvider = DoubleCheck.provider(new AdEventLoggerFactory(this.contextProvider));
    }

    @Override
    public final Executor executor() {
        return this.executorProvider.get();
    }

    @Override
    public final ScheduledExecutorService scheduledExecutor() {
        return this.scheduledExecutorProvider.get();
    }

    @Override
    public final Executor directExecutor() {
        // Calls the static factory method directly instead of going through a stored provider
        // field.
        return DirectExecutorFactory.provideDirectExecutor();
    }

    @Override
    public final AdExecutor adExecutor() {
        return this.adExecutorProvider.get();
    }

    @Override
    public final DelayedTaskScheduler delayedTaskScheduler() {
        // Builds a new scheduler on every call, like delayedTaskSchedulerProvider. Only the
        // executor and clock it uses are shared.
        return new DelayedTaskScheduler(this.scheduledExecutorProvider.get(), this.clockProvider.get());
    }

    @Override
    public final AdapterManager adapterManager() {
        return this.adapterManagerProvider.get();
    }

    @Override
    public final zzbht sdkRoot() {
        // The first call builds the root through SdkRootFactory, and later calls return that
        // cached instance.
        return this.sdkRootProvider.get();
    }

    @Override
    public final AdComponentBuilder adComponentBuilder() {
        // Each call returns a new builder tied to this component, so builders are never shared.
        return new AdComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    public final NativeComponentBuilder nativeComponentBuilder() {
        return new NativeComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    public final AdViewBuilder adViewBuilder() {
        return new AdViewBuilderImpl(this, (byte) 0);
    }

    @Override
    public final BannerComponentBuilder bannerComponentBuilder() {
        return new BannerComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    public final RewardedComponentBuilder rewardedComponentBuilder() {
        return new RewardedComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    public final InterstitialComponentBuilder interstitialComponentBuilder() {
        return new InterstitialComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    public final AppOpenComponentBuilder appOpenComponentBuilder() {
        return new AppOpenComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    public final MediationComponentBuilder mediationComponentBuilder() {
        return new MediationComponentBuilderImpl(this, (byte) 0);
    }

    @Override
    protected final SignalComponentBuilder signalComponentBuilder(SignalModule signalModule) {
        // Throws NullPointerException on a null signalModule before any builder is created.
        Preconditions.checkNotNull(signalModule);
        return new SignalComponentBuilderImpl(this, signalModule, (byte) 0);
    }

    /**
     * The extra byte is ignored; this overload only lets code in the package reach the private
     * constructor.
     */
    AppComponent(AppModule component, ServiceModule serviceModule, SignalModule2 signalModule2, SettingsModule settingsModule, AdsModule adsModule, byte unused) {
        this(component, serviceModule, signalModule2, settingsModule, adsModule);
    }
}
