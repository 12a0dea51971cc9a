/*
 * Wires the object graph for app-open ads: the constructor turns its modules and the parent
 * AppComponent's providers into the Provider fields below, and the getters read from them. A
 * provider wrapped in DoubleCheck.provider builds its value once and hands the same instance to
 * every later get for the life of this component, while a bare factory is asked again on each get.
 * Data runs from the request and session modules into twenty-five signal sources, which are
 * aggregated into one Bundle future, and from there into request-info futures, listener sets and
 * broadcasters. getRequestBuilder assembles most of these into a new pipeline on each call, and
 * newRequest binds a new request component to this one.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.internal.overlay.zzo;
import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.internal.ads.zzcgw;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.ListenableFuture;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;
import javax.inject.Provider;

final class AppComponentImpl extends AppOpenComponent {
    /**
     * Besides supplying most app-wide providers to the constructor, it is read directly in
     * getRequestBuilder for the scheduled executor, the render-in-browser setting and its
     * component field.
     */
    final AppComponent parent;
    private final AdRequestModule adRequestModule;
    private final AdListenerModule adListenerModule;
    private final ListenerSetModule listenerSetModule;
    private final SessionModule sessionModule;
    /**
     * Passed unchanged into the pipeline built by getRequestBuilder; no other member of this class
     * reads it.
     */
    private final AdResponse requestCallbacks;
    /**
     * The external listener module: getEventListeners returns its parentLinkable field, and the
     * constructor hands the module to each factory of externally supplied listeners, to the
     * request processor and to the load observer.
     */
    final ExternalListenerModule adSignals;
    private Provider<String> adUnitIdProvider;
    private Provider<AdSession> sessionProvider;
    /**
     * Context taken from the session; applicationContext is a separate, memoized Context derived
     * from this one and the request module, and the two feed different consumers.
     */
    Provider<Context> appContext;
    private Provider<SessionConfig> configProvider;
    private Provider<SignalsSource> sessionLoadListenerProvider;
    private Provider<ExecutorWrapper<AdLoadListener>> sessionLoadWrapperProvider;
    private Provider<String> packageNameProvider;
    private Provider<String> sdkVersionProvider;
    private Provider<AdRenderer> adRendererProvider;
    private Provider<EnabledFlag> enabledFlagProvider;
    private Provider<AdEventListener2> adEventListenerProvider;
    private Provider<ExecutorWrapper<AdLoadListener>> adEventListenerSetProvider;
    private Provider<SignalsHolder> signalsHolderProvider;
    private Provider<RequestSignalsListener> requestSignalsProvider;
    private Provider<ExecutorWrapper<AdLoadListener>> collectorProvider;
    private Provider<ListenerSource> listenerSourceProvider;
    private Provider<Set<ExecutorWrapper<AdLoadListener>>> listenerSetProvider;
    private Provider<Set<ExecutorWrapper<AdLoadListener>>> rendererListenerSetProvider;
    private Provider<RequestEventSet> signalsEventSetProvider;
    private Provider<RequestEventSet> rendererEventSetProvider;
    private Provider<Map<SignalTag, RequestEventSet>> eventSetsByTypeProvider;
    private Provider<EventMapListener> eventMapListenerProvider;
    private Provider<Set<ExecutorWrapper<ChainEventListener>>> chainListenersProvider;
    /**
     * Raw-typed; holds the one-element set of timed tasks passed to TimingListenerFactory.
     */
    private Provider timedTasksProvider;
    private Provider<TimingListener> timingListenerProvider;
    private Provider<ExecutorWrapper<ChainEventListener>> timingWrapperProvider;
    private Provider<Set<ExecutorWrapper<ChainEventListener>>> responseListenersProvider;
    private Provider<AdRequestState> requestStateProvider;
    private Provider<AdRequestStateListener> requestStateListenerProvider;
    private Provider<ExecutorWrapper<ChainEventListener>> requestStateWrapperProvider;
    private Provider<Set<ExecutorWrapper<ChainEventListener>>> chainListenersSetProvider;
    /**
     * Raw-typed dispatcher over the combined chain listener set; only the memoized signal chain
     * factory reads it.
     */
    private Provider listenerDispatcherProvider;
    private Provider<SignalChainFactory> signalChainFactoryProvider;
    private Provider<AdConfig2> adConfigProvider;
    private Provider<AdViewHolder> adViewHolderProvider;
    private Provider<EventLogger> adViewListenerProvider;
    private Provider<String> userAgentProvider;
    private Provider<QualitySignalsProvider> qualitySignalsProvider;
    private Provider<AdSignalsProvider> adSignalsProvider;
    private Provider<ConfigSignalProvider> configSignalProvider;
    private Provider<Set<String>> stringSetProvider;
    private Provider<FormatsSignalProvider> formatsSignalProvider;
    Provider<Context> applicationContext;
    private Provider<ApplicationContextSignalProvider> applicationContextSignalProvider;
    private Provider signalSupplierProvider;
    private Provider<Bundle> bundleProvider;
    private Provider<BundleSignalProvider> bundleSignalProvider;
    private Provider<ConsentSignalProvider> consentSignalProvider;
    private Provider<ApplicationInfo> applicationInfoProvider;
    private Provider<PackageInfo> packageInfoProvider;
    private Provider<PackageSignalProvider> packageSignalProvider;
    private Provider<AdUnitSignalProvider> adUnitSignalProvider;
    private Provider<EnabledFlagSignalProvider> enabledFlagSignalProvider;
    private Provider<OrientationSignalProvider> orientationSignalProvider;
    private Provider<AudioStateSignalProvider> audioStateSignalProvider;
    private Provider<ListenableFuture<String>> stringFutureProvider;
    private Provider<AsyncStringSignalProvider> asyncStringSignalProvider;
    private Provider<DeviceSignalProvider> deviceSignalProvider;
    private Provider<ContextSignalProvider> contextSignalProvider;
    private Provider<StaticSignalProvider> staticSignalProvider;
    private Provider<SettingsSignalProvider> settingsSignalProvider;
    private Provider<DefaultSignalProvider> defaultSignalProvider;
    private Provider<RenderInBrowserSignalProvider> renderInBrowserSignalProvider;
    private Provider<AndroidPermissionsSignalProvider> permissionsSignalProvider;
    private Provider<ResourceCache> resourceCacheProvider;
    private Provider<CachedSignalProvider> cachedSignalProvider;
    private Provider<ArCoreSignalProvider> arCoreSignalProvider;
    private Provider<Set<SignalSource<? extends BundleWriter<Bundle>>>> signalProviderSet;
    private Provider<SignalAggregator<Bundle>> bundleSignalsProvider;
    private Provider<ListenableFuture<Bundle>> bundleFutureProvider;
    private Provider<DeviceStatus> deviceStatusProvider;
    private Provider<DeviceStatusReporter> deviceStatusReporterProvider;
    private Provider<SignalReporter> signalReporterProvider;
    private Provider<SignalReportListener> signalReportListenerProvider;
    private Provider<ExecutorWrapper<AdLoadListener>> signalReportLoadListenerProvider;
    private Provider<Set<ExecutorWrapper<AdLoadListener>>> loadListenerSetProvider;
    private Provider<RequestProcessor> requestProcessorProvider;
    private Provider<ExecutorWrapper<EventSink>> eventSinkProvider;
    private Provider<SettingsStorage> settingsStorageProvider;
    private Provider<SdkEventReporter> sdkEventReporterProvider;
    private Provider<ExecutorWrapper<EventSink>> sinkProvider;
    private Provider<ExecutorWrapper<EventSink>> sinkProvider2;
    private Provider settingsObserverProvider;
    private Provider<ExecutorWrapper<EventSink>> sinkProvider3;
    private Provider<zzcgw> adServiceClientProvider;
    private Provider<ListenableFuture<String>> futureStringProvider;
    private Provider<ListenableFuture<AdRequestInfo>> requestInfoFutureProvider;
    private Provider<ContentUrlOptOutHandler> contentUrlOptOutProvider;
    private Provider<AdLoadObserver> adLoadObserverProvider;
    private Provider<RequestOptions> requestOptionsProvider;
    Provider<EventReporter> eventExecutor;
    private Provider<AppOpenComponent> componentProvider;
    private Provider<DelayedTaskScheduler> schedulerProvider;
    private Provider<AdManager> adManagerProvider;
    private Provider<FirstPartyRenderer> firstPartyRendererProvider;
    private Provider<Map<String, RewardedAdLoader<AppOpenAd>>> rendererMapProvider;
    private Provider<AdLoaderMap<AppOpenAd>> adLoaderMapProvider;
    private Provider<ExecutorWrapper<EventListener>> eventListenerProvider;
    private Provider<Set<ExecutorWrapper<EventListener>>> eventListenerSetProvider;
    private Provider<EventBroadcaster> eventBroadcasterProvider;
    /**
     * Holds the shown listeners built from listenerSetModule and the listener source, whatever the
     * name suggests; shownListenerSetProvider next to it holds the externally supplied ones.
     */
    Provider<Set<ExecutorWrapper<AdShownListener>>> signalsProvider;
    Provider<Set<ExecutorWrapper<AdShownListener>>> shownListenerSetProvider;
    Provider<ExecutorWrapper<AdClosedListener>> closedListenerProvider;
    Provider<Set<ExecutorWrapper<AdClosedListener>>> closedListenerSetProvider;
    Provider<Set<ExecutorWrapper<AdClosedListener>>> closedListenerSetProvider2;
    Provider<ExecutorWrapper<AdClickListener2>> clickListenerProvider;
    Provider<ExecutorWrapper<AdClickListener2>> clickListenerProvider2;
    Provider<Set<ExecutorWrapper<AdClickListener2>>> clickListenerSetProvider;
    Provider<Set<ExecutorWrapper<AdClickListener2>>> clickListenerSetProvider2;
    Provider<ExecutorWrapper<AdLeftApplicationListener>> leftApplicationListenerProvider;
    Provider<ExecutorWrapper<AdLeftApplicationListener>> leftApplicationListenerProvider2;
    Provider<Set<ExecutorWrapper<AdLeftApplicationListener>>> leftApplicationListenerSetProvider;
    Provider<Set<ExecutorWrapper<AdLeftApplicationListener>>> leftApplicationListenerSetProvider2;
    Provider<Set<ExecutorWrapper<AdFailedListener>>> failedListenerSetProvider;
    Provider<ExecutorWrapper<CallbackListener>> callbackListenerProvider;
    Provider<ExecutorWrapper<CallbackListener>> callbackListenerProvider2;
    Provider<ExecutorWrapper<CallbackListener>> callbackListenerProvider3;
    Provider<Set<ExecutorWrapper<CallbackListener>>> callbackListenerSetProvider;
    Provider<Set<ExecutorWrapper<CallbackListener>>> callbackListenerSetProvider2;
    Provider<Set<ExecutorWrapper<CallbackListener>>> callbackListenerSetProvider3;
    Provider<ExecutorWrapper<CallbackListener>> callbackListenerProvider4;
    Provider<Set<ExecutorWrapper<SignalListener>>> signalListenerSetProvider;
    private Provider<Set<ExecutorWrapper<AppEventListener>>> appEventListenerSetProvider;
    private Provider<Set<ExecutorWrapper<AppEventListener>>> appEventListenerSetProvider2;
    private Provider<Set<ExecutorWrapper<AppEventListener>>> appEventListenerSetProvider3;
    Provider<AppEventBroadcaster> appEventBroadcaster;
    Provider<Set<ExecutorWrapper<zzo>>> overlayListenerSetProvider;
    Provider<Set<ExecutorWrapper<VideoController.VideoLifecycleCallbacks>>> videoListenerSetProvider;
    private Provider<Set<ExecutorWrapper<AdMetadataListener>>> metadataListenerSetProvider;
    private Provider<Set<ExecutorWrapper<AdMetadataListener>>> metadataListenerSetProvider2;
    Provider<AdMetadataBroadcaster> adMetadataBroadcaster;
    Provider<Set<ExecutorWrapper<LayoutChangeListener>>> layoutListenerSetProvider;
    Provider<Set<ExecutorWrapper<CallbackSource>>> callbackSourceSetProvider;

    /**
     * Assigns the providers in dependency order, because each factory is created with the provider
     * fields passed to it at that moment; a field used before its own assignment would be passed
     * as null. enabledFlag may be null, while the other arguments are stored or passed on as
     * given.
     */
    private AppComponentImpl(AppComponent appComponent, AdListenerModule adListenerModule, SessionListenerModule sessionListenerModule, SdkEventModule sdkEventModule, ListenerSetModule listenerSetModule, ExternalListenerModule externalListenerModule, AdRequestModule adRequestModule, SessionModule sessionModule, AdResponse requestCallbacks, EnabledFlag enabledFlag) {
        this.parent = appComponent;
        this.adRequestModule = adRequestModule;
        this.adListenerModule = adListenerModule;
        this.listenerSetModule = listenerSetModule;
        this.sessionModule = sessionModule;
        this.requestCallbacks = requestCallbacks;
        this.adSignals = externalListenerModule;

        // The ad unit id is re-read from adRequestModule on each get, whereas the AdSession built
        // from it and the parent's session registry is memoized, so this component has one
        // session.
        this.adUnitIdProvider = AdUnitIdFactory.create(adRequestModule);
        this.sessionProvider = DoubleCheck.provider(AdSessionFactory.create(sessionModule, appComponent.sessionRegistryProvider, adUnitIdProvider));
        // Context and config both come through the one memoized session and are asked of the
        // session module on each get.
        this.appContext = SessionContextFactory.create(sessionModule, sessionProvider);
        this.configProvider = SessionConfigFactory.create(sessionModule, sessionProvider);
        // Memoized, so the listener wrapped into the load listener set and the one given to
        // qualitySignalsProvider are the same instance.
        this.sessionLoadListenerProvider = DoubleCheck.provider(SessionLoadListenerFactory.create(appContext, configProvider));
        this.sessionLoadWrapperProvider = SessionLoadWrapperFactory.create(sessionListenerModule, sessionLoadListenerProvider);

        this.packageNameProvider = PackageNameFactory.create(appContext);
        // One memoized SDK version string provider, shared by the ad renderer and the request-info
        // future.
        this.sdkVersionProvider = DoubleCheck.provider(AdStringFactory.getInstance());
        this.adRendererProvider = DoubleCheck.provider(AdRendererFactory.create(appComponent.contextProvider, packageNameProvider, appComponent.adSizeProvider, AdFormatFactory.getInstance(), sdkVersionProvider));
        // createNullable accepts a null flag where InstanceFactory.create would throw, so the flag
        // is optional; adEventListenerProvider and enabledFlagSignalProvider then receive null
        // from it.
        this.enabledFlagProvider = InstanceFactory.createNullable(enabledFlag);
        // Memoized: the six wrappers built from it below (load listener, event sink, event
        // listener, click, left-application and callback) all wrap this one AdEventListener2, each
        // with the background executor.
        this.adEventListenerProvider = DoubleCheck.provider(AdEventListenerFactory.create(adRendererProvider, enabledFlagProvider));
        this.adEventListenerSetProvider = DoubleCheck.provider(AdEventLoadListenerFactory.create(adEventListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // One SignalsHolder, built from the parent's request URL builder, shared by the memoized
        // signals collector and the timing listener.
        this.signalsHolderProvider = DoubleCheck.provider(SignalsHolderFactory.create(appComponent.adRequestUrlBuilderProvider));
        // The memoized collector is wrapped three times, each on the background executor: as a
        // load listener here, as an event sink, and as a callback listener.
        this.requestSignalsProvider = DoubleCheck.provider(SignalsCollectorFactory.create(signalsHolderProvider, appComponent.adRequestUrlBuilderProvider));
        this.collectorProvider = DoubleCheck.provider(ResponseCollectorWrapperFactory.create(requestSignalsProvider, (Provider) BackgroundExecutorFactory.getInstance()));

        // One memoized listener source, from the parent's listener config and registry, feeds
        // every listener set built from listenerSetModule here and the event sinks added in
        // getRequestBuilder.
        this.listenerSourceProvider = DoubleCheck.provider(ListenerSourceFactory.create(appComponent.listenerConfigProvider, appComponent.listenerRegistryProvider));
        // Pattern repeated for each event type: one set from listenerSetModule over the shared
        // listener source on the background executor, and a second set of externally supplied
        // listeners from externalListenerModule; neither is memoized.
        this.listenerSetProvider = LoadListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.rendererListenerSetProvider = ExternalLoadListenersFactory.create(externalListenerModule);
        this.signalsEventSetProvider = DoubleCheck.provider(GmsSignalsEventsFactory.getInstance());
        this.rendererEventSetProvider = DoubleCheck.provider(RendererEventSetFactory.getInstance());
        // Each get yields a map with exactly the keys SIGNALS and RENDERER; both values come from
        // memoized providers, so every map returned holds the same two RequestEventSet instances.
        this.eventSetsByTypeProvider = ((MapFactory.Builder) ((MapFactory.Builder) MapFactory.builder(2).put(SignalTag.SIGNALS, (Provider) signalsEventSetProvider)).put(SignalTag.RENDERER, rendererEventSetProvider)).build();
        this.eventMapListenerProvider = EventMapListenerFactory.create(adRendererProvider, eventSetsByTypeProvider);
        // Memoized, so the conditional set of chain listeners is created once and the combined
        // chain listener set below reuses that same set.
        this.chainListenersProvider = DoubleCheck.provider(ConditionalListenerSetFactory.create((Provider) BackgroundExecutorFactory.getInstance(), eventMapListenerProvider));
        // Not memoized, but only the memoized timing listener reads it, and that listener is built
        // just once.
        this.timedTasksProvider = SetFactory.builder(1, 0).addProvider(TimedTaskFactory.getInstance()).build();
        this.timingListenerProvider = DoubleCheck.provider(TimingListenerFactory.create(signalsHolderProvider, timedTasksProvider, appComponent.clockProvider));
        this.timingWrapperProvider = DoubleCheck.provider(TimingListenerWrapperFactory.create(timingListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        this.responseListenersProvider = ChainListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        // Memoized, so one AdRequestState reaches the request-state chain listener, the signal
        // reporter and the pipeline in getRequestBuilder.
        this.requestStateProvider = DoubleCheck.provider(AdRequestStateFactory.getInstance());
        this.requestStateListenerProvider = AdRequestStateListenerFactory.create(requestStateProvider);
        this.requestStateWrapperProvider = DoubleCheck.provider(AdRequestStateWrapperFactory.create(requestStateListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // On each get, builds a set from two collections (the memoized conditional set and the
        // module's chain listeners) and two single wrappers (timing and request state), matching
        // builder(2, 2); only the dispatcher reads it.
        this.chainListenersSetProvider = (Provider) SetFactory.builder(2, 2).addCollectionProvider(chainListenersProvider).addProvider(timingWrapperProvider).addCollectionProvider(responseListenersProvider).addProvider(requestStateWrapperProvider).build();
        this.listenerDispatcherProvider = ChainListenerDispatcher_Factory.create(chainListenersSetProvider);
        // Memoized SignalChainFactory built from the background executor, the parent's scheduled
        // executor and the dispatcher. The Bundle future, the string future, the request-info
        // future and both reads in getRequestBuilder get this instance.
        this.signalChainFactoryProvider = DoubleCheck.provider(SignalChainFactory_Factory.create(BackgroundExecutorFactory.getInstance(), appComponent.scheduledExecutorProvider, listenerDispatcherProvider));

        // Read from adRequestModule on each get; getConfig and getRequestBuilder call
        // AdConfigFactory.provide directly instead of going through this provider.
        this.adConfigProvider = AdConfigFactory.create(adRequestModule);
        // Memoized view holder from the clock, session config and ad config.
        // adViewListenerProvider wraps it once and is shared by the user agent, quality signals,
        // the four view listeners and the view event sink in getRequestBuilder.
        this.adViewHolderProvider = DoubleCheck.provider(AdViewHolderFactory.create(appComponent.clockProvider, configProvider, adConfigProvider));
        this.adViewListenerProvider = DoubleCheck.provider(AdViewListenerFactory.create(appComponent.clockProvider, adViewHolderProvider));
        // Not memoized; read by the quality signals and the event reporter.
        this.userAgentProvider = UserAgentFactory.create(adRequestModule, adViewListenerProvider);

        // Each provider from here to arCoreSignalProvider becomes one element of the
        // twenty-five-element signal set, and many of them take the background executor.
        this.qualitySignalsProvider = QualitySignalsProvider_Factory.create(userAgentProvider, appComponent.deviceInfoProvider, adViewListenerProvider, sessionLoadListenerProvider, adConfigProvider);
        this.adSignalsProvider = AdSignalsProvider_Factory.create(appComponent.cachedSdkEnvSignalProvider, adConfigProvider, appContext, appComponent.permissionCheckerProvider);
        this.configSignalProvider = ConfigSignalProviderFactory.create(adConfigProvider);

        // One-element set of format names, shared by the formats signal and the ad-types supplier;
        // the same AdFormatNameFactory instance is also handed directly to cachedSignalProvider.
        this.stringSetProvider = SetFactory.builder(1, 0).addProvider(AdFormatNameFactory.getInstance()).build();
        this.formatsSignalProvider = FormatsSignalProviderFactory.create(appComponent.formatsConfigProvider, appContext, stringSetProvider);
        // Memoized Context built from adRequestModule and the session context. It backs the
        // application and package info, several signals, the event reporter, the ad manager, the
        // first-party renderer and the handlers built in getRequestBuilder.
        this.applicationContext = DoubleCheck.provider(ApplicationContextFactory.create(adRequestModule, appContext));
        this.applicationContextSignalProvider = ApplicationContextSignalProviderFactory.create(applicationContext, BackgroundExecutorFactory.getInstance());
        this.signalSupplierProvider = AdTypesSignalSupplier_Factory.create(stringSetProvider);
        this.bundleProvider = ExtrasBundleFactory.create(adRequestModule);
        this.bundleSignalProvider = BundleSignalProviderFactory.create(BackgroundExecutorFactory.getInstance(), bundleProvider);
        this.consentSignalProvider = ConsentSignalProvider_Factory.create(appContext, BackgroundExecutorFactory.getInstance());
        // Application info is re-derived on each get, while package info is memoized; the package
        // signal and the request-info future take both.
        this.applicationInfoProvider = ApplicationInfoFactory.create(applicationContext);
        this.packageInfoProvider = DoubleCheck.provider(PackageInfoFactory.create(applicationContext, applicationInfoProvider));
        this.packageSignalProvider = PackageSignalProviderFactory.create(applicationInfoProvider, packageInfoProvider);
        this.adUnitSignalProvider = AdUnitSignalProviderFactory.create(appComponent.contextProvider, adUnitIdProvider);
        this.enabledFlagSignalProvider = EnabledFlagSignalProviderFactory.create(enabledFlagProvider);
        this.orientationSignalProvider = OrientationSignalProvider_Factory.create(BackgroundExecutorFactory.getInstance(), adConfigProvider);
        this.audioStateSignalProvider = AudioStateSignalProvider_Factory.create(BackgroundExecutorFactory.getInstance(), appContext);
        // Memoized, so the async string signal provider hands out the same ListenableFuture each
        // time instead of asking the factory again.
        this.stringFutureProvider = DoubleCheck.provider(StringFutureFactory.create(appComponent.adsSettingsProvider, appContext, BackgroundExecutorFactory.getInstance()));
        this.asyncStringSignalProvider = AsyncStringSignalProviderFactory.create(stringFutureProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.deviceSignalProvider = DeviceSignalProviderFactory.create(BackgroundExecutorFactory.getInstance(), appContext, appComponent.adSizeProvider);
        this.contextSignalProvider = ContextSignalProviderFactory.create(BackgroundExecutorFactory.getInstance(), appContext);
        this.staticSignalProvider = StaticSignalProviderFactory.create(BackgroundExecutorFactory.getInstance());
        this.settingsSignalProvider = SettingsSignalProviderFactory.create(appComponent.settingsProvider, BackgroundExecutorFactory.getInstance(), appContext);
        this.defaultSignalProvider = DefaultSignalProviderFactory.create(BackgroundExecutorFactory.getInstance());
        this.renderInBrowserSignalProvider = RenderInBrowserSignalProviderFactory.create(BackgroundExecutorFactory.getInstance(), appComponent.renderInBrowserSettingProvider);
        this.permissionsSignalProvider = AndroidPermissionsSignalProvider_Factory.create((Provider) BackgroundExecutorFactory.getInstance(), appComponent.permissionCheckerProvider);
        // One ResourceCache over the parent's cache storage; only cachedSignalProvider reads it.
        this.resourceCacheProvider = DoubleCheck.provider(ResourceCacheFactory.create(appComponent.cacheStorageProvider));
        this.cachedSignalProvider = CachedSignalProviderFactory.create(BackgroundExecutorFactory.getInstance(), appComponent.scheduledExecutorProvider, AdFormatNameFactory.getInstance(), appComponent.cacheConfigProvider, applicationContext, adConfigProvider, resourceCacheProvider);
        this.arCoreSignalProvider = ArCoreSignalProvider_Factory.create(appContext, appComponent.scheduledExecutorProvider, (Provider) BackgroundExecutorFactory.getInstance());
        // Twenty-five single providers, matching builder(25, 0). Adding or removing a source must
        // change that count. cachedSdkEnvSignalProvider appears here directly as well as inside
        // adSignalsProvider.
        this.signalProviderSet = SetFactory.builder(25, 0).addProvider(qualitySignalsProvider).addProvider(adSignalsProvider).addProvider(configSignalProvider).addProvider(formatsSignalProvider).addProvider(applicationContextSignalProvider).addProvider(signalSupplierProvider).addProvider(bundleSignalProvider).addProvider(consentSignalProvider).addProvider(packageSignalProvider).addProvider(adUnitSignalProvider).addProvider(enabledFlagSignalProvider).addProvider(orientationSignalProvider).addProvider(audioStateSignalProvider).addProvider(asyncStringSignalProvider).addProvider(deviceSignalProvider).addProvider(appComponent.cachedSdkEnvSignalProvider).addProvider(contextSignalProvider).addProvider(appComponent.cachedBatterySignalProvider).addProvider(staticSignalProvider).addProvider(settingsSignalProvider).addProvider(defaultSignalProvider).addProvider(renderInBrowserSignalProvider).addProvider(permissionsSignalProvider).addProvider(cachedSignalProvider).addProvider(arCoreSignalProvider).build();
        this.bundleSignalsProvider = SignalAggregatorFactory.create((Provider<Executor>) (Provider) BackgroundExecutorFactory.getInstance(), signalProviderSet);
        // Memoized, so the twenty-five signal sources are aggregated into one Bundle future per
        // component, which the signal reporter and the request-info future share.
        this.bundleFutureProvider = DoubleCheck.provider(BundleFutureFactory.create(signalChainFactoryProvider, bundleSignalsProvider));
        // Device status feeds a reporter, which feeds the signal reporter along with the Bundle
        // future and request state. Only the signal report listener is memoized, and it is wrapped
        // twice: as a load listener and as a callback listener.
        this.deviceStatusProvider = DeviceStatusFactory.create(appContext);
        this.deviceStatusReporterProvider = DeviceStatusReporterFactory.create(deviceStatusProvider, appComponent.statusReportingProvider);
        this.signalReporterProvider = SignalReporterFactory.create(appContext, bundleFutureProvider, requestStateProvider, deviceStatusReporterProvider);
        this.signalReportListenerProvider = DoubleCheck.provider(SignalReportListenerFactory.create(signalReporterProvider));
        this.signalReportLoadListenerProvider = DoubleCheck.provider(SignalReportLoadListenerFactory.create(signalReportListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // Load listener set: four single wrappers (session, ad event, collector, signal report)
        // and two collections (module and external load listeners), matching builder(4, 2). It is
        // rebuilt on each get and read only by the memoized request processor.
        this.loadListenerSetProvider = (Provider) SetFactory.builder(4, 2).addProvider(sessionLoadWrapperProvider).addProvider(adEventListenerSetProvider).addProvider(collectorProvider).addCollectionProvider(listenerSetProvider).addCollectionProvider(rendererListenerSetProvider).addProvider(signalReportLoadListenerProvider).build();
        // getRewardedAd returns and getRequestBuilder passes on this one RequestProcessor.
        this.requestProcessorProvider = DoubleCheck.provider(RequestProcessorFactory.create(externalListenerModule, loadListenerSetProvider));
        this.eventSinkProvider = DoubleCheck.provider(AdEventSinkFactory.create(adEventListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // Not memoized. getSignalsProvider makes the same SettingsStorage call on the session
        // without this provider; the SDK event reporter, request-info future and content-URL
        // opt-out handler read it.
        this.settingsStorageProvider = SettingsStorageFactory.create(sessionModule, sessionProvider);
        this.sdkEventReporterProvider = DoubleCheck.provider(SdkEventReporterFactory.create(appContext, adConfigProvider, appComponent.adSizeProvider, settingsStorageProvider, appComponent.eventSettingsProvider));
        // sinkProvider, sinkProvider2 and sinkProvider3 are the SDK event, signals collector and
        // settings-observer sinks; together with eventSinkProvider and the view sink they go into
        // the event dispatcher in getRequestBuilder.
        this.sinkProvider = DoubleCheck.provider(SdkEventSinkFactory.create(sdkEventModule, sdkEventReporterProvider));
        this.sinkProvider2 = DoubleCheck.provider(SignalsCollectorWrapperFactory.create(requestSignalsProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // Raw-typed and not memoized, but only the memoized settings-observer sink reads it.
        this.settingsObserverProvider = SettingsObserverFactory.create(appContext, appComponent.settingsProvider);
        this.sinkProvider3 = DoubleCheck.provider(SettingsObserverSinkFactory.create(settingsObserverProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // Not memoized. Each of the two DoubleCheck.lazy wrappers made in getRequestBuilder calls
        // get at most once, but they do so independently, so one call of getRequestBuilder can ask
        // this factory twice.
        this.adServiceClientProvider = AdServiceClientFactory.create(appComponent.contextProvider, appComponent.executorProvider, ServiceProvider.getInstance(), appComponent.serviceConfigProvider, appComponent.serviceClientProvider, appComponent.mapProvider);
        this.futureStringProvider = DoubleCheck.provider(SignalStringFutureFactory.create(signalChainFactoryProvider, applicationContext));
        // One memoized request-info future combining the signal chain, the Bundle future, package
        // and settings data and the SDK version; getRequestBuilder passes the provider itself, not
        // its value.
        this.requestInfoFutureProvider = DoubleCheck.provider(AdRequestInfoFutureFactory.create(signalChainFactoryProvider, bundleFutureProvider, appComponent.adSizeProvider, applicationInfoProvider, packageNameProvider, RequestExtrasFactory.getInstance(), packageInfoProvider, futureStringProvider, settingsStorageProvider, sdkVersionProvider));
        this.contentUrlOptOutProvider = DoubleCheck.provider(ContentUrlOptOutHandlerFactory.create(settingsStorageProvider));
        // One AdLoadObserver shared by the event reporter and the load coordinator built in
        // getRequestBuilder.
        this.adLoadObserverProvider = DoubleCheck.provider(AdLoadObserverFactory.create(externalListenerModule, appComponent.clockProvider));
        this.requestOptionsProvider = RequestOptionsFactory.create(adRequestModule);
        this.eventExecutor = DoubleCheck.provider(EventReporterFactory.create((Provider) BackgroundExecutorFactory.getInstance(), appComponent.eventClientProvider, adLoadObserverProvider, appComponent.adSizeProvider, userAgentProvider, appComponent.deviceInfoProvider, applicationContext, requestOptionsProvider, appComponent.clockProvider, appComponent.adsSettingsProvider));
        // Wraps this component as a provider so the first-party renderer factory can take it like
        // any other dependency; since this is never null, create does not throw.
        this.componentProvider = InstanceFactory.create(this);
        // Unlike the surrounding lines, this calls the parent right away to fetch its delayed task
        // scheduler, and wraps that fixed instance for the ad manager.
        this.schedulerProvider = new DelayedTaskSchedulerFactory(new DelayedTaskSchedulerHolder(appComponent.delayedTaskScheduler()));
        this.adManagerProvider = DoubleCheck.provider(AdManagerFactory.create(AdManagerSettingsFactory.getInstance(), applicationContext, adConfigProvider, appComponent.adsSettingsProvider, appComponent.adSizeProvider, appComponent.internalHandlerProvider, adRendererProvider, schedulerProvider, AdManagerListenerFactory.getInstance()));

        firstPartyRendererProvider = new FirstPartyRendererFactory(componentProvider, applicationContext, (Provider) appComponent.executorProvider, adManagerProvider, adConfigProvider);
        // One-entry map: the renderer is registered only under FirstPartyRendererAppOpen, and each
        // get of the map asks the unmemoized renderer factory again.
        this.rendererMapProvider = ((MapFactory.Builder) MapFactory.builder(1).put("FirstPartyRendererAppOpen", (Provider) firstPartyRendererProvider)).build();

        // Memoized AdLoaderMap over that renderer map; the load coordinator in getRequestBuilder
        // receives this instance.
        this.adLoaderMapProvider = DoubleCheck.provider(AdLoaderMapFactory.create(rendererMapProvider));
        this.eventListenerProvider = DoubleCheck.provider(AdEventListenerWrapperFactory.create(adEventListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // One-element set around the memoized event listener wrapper, read by the memoized event
        // broadcaster.
        this.eventListenerSetProvider = (Provider) SetFactory.builder(1, 0).addProvider(eventListenerProvider).build();
        this.eventBroadcasterProvider = DoubleCheck.provider(EventBroadcasterFactory.create(eventListenerSetProvider));
        this.signalsProvider = ShownListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.shownListenerSetProvider = ExternalShownListenersFactory.create(externalListenerModule);
        // The closed, click and left-application view listeners are not memoized, while the
        // callback view listener below is.
        this.closedListenerProvider = ViewClosedListenerFactory.create(adListenerModule, adViewListenerProvider);
        this.closedListenerSetProvider = ClosedListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.closedListenerSetProvider2 = ExternalClosedListenersFactory.create(externalListenerModule);
        this.clickListenerProvider = ViewClickListenerFactory.create(adListenerModule, adViewListenerProvider);
        // Click and left-application also get a second, memoized listener wrapping the shared
        // AdEventListener2 on the background executor.
        this.clickListenerProvider2 = DoubleCheck.provider(AdEventClickListenerFactory.create(adEventListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        this.clickListenerSetProvider = ClickListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.clickListenerSetProvider2 = ExternalClickListenersFactory.create(externalListenerModule);
        this.leftApplicationListenerProvider = ViewLeftApplicationListenerFactory.create(adListenerModule, adViewListenerProvider);
        this.leftApplicationListenerProvider2 = DoubleCheck.provider(AdEventLeftApplicationListenerFactory.create(adEventListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        this.leftApplicationListenerSetProvider = LeftApplicationListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.leftApplicationListenerSetProvider2 = ExternalLeftApplicationListenersFactory.create(externalListenerModule);
        this.failedListenerSetProvider = ExternalFailedListenersFactory.create(externalListenerModule);
        this.callbackListenerProvider = DoubleCheck.provider(ViewCallbackListenerFactory.create(adListenerModule, adViewListenerProvider));
        this.callbackListenerProvider2 = DoubleCheck.provider(AdEventCallbackListenerFactory.create(adEventListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        // Callback listeners come from four single sources (view, ad event, request collector,
        // signal report) and three sets (module, external and extra external).
        this.callbackListenerProvider3 = DoubleCheck.provider(RequestCollectorWrapperFactory.create(requestSignalsProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        this.callbackListenerSetProvider = CallbackListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.callbackListenerSetProvider2 = ExternalCallbackListenersFactory.create(externalListenerModule);
        this.callbackListenerSetProvider3 = ExternalExtraCallbackListenersFactory.create(externalListenerModule);
        this.callbackListenerProvider4 = DoubleCheck.provider(SignalReportCallbackListenerFactory.create(signalReportListenerProvider, (Provider) BackgroundExecutorFactory.getInstance()));
        this.signalListenerSetProvider = ExternalSignalListenersFactory.create(externalListenerModule);
        this.appEventListenerSetProvider = AppEventListenersFactory.create(listenerSetModule, listenerSourceProvider, (Provider) BackgroundExecutorFactory.getInstance());
        this.appEventListenerSetProvider2 = ExternalAppEventListenersFactory.create(externalListenerModule);
        // Merges the module-sourced and external app-event sets, matching builder(0, 2); the
        // memoized broadcaster is built from this union.
        this.appEventListenerSetProvider3 = (Provider) SetFactory.builder(0, 2).addCollectionProvider(appEventListenerSetProvider).addCollectionProvider(appEventListenerSetProvider2).build();
        this.appEventBroadcaster = DoubleCheck.provider(AppEventBroadcasterFactory.create(appEventListenerSetProvider3));
        this.overlayListenerSetProvider = ExternalOverlayListenersFactory.create(externalListenerModule);
        this.videoListenerSetProvider = ExternalVideoListenersFactory.create(externalListenerModule);
        this.metadataListenerSetProvider = ExternalMetadataListenersFactory.create(externalListenerModule);
        // Wraps the external metadata listener set alone, matching builder(0, 1), as the input of
        // the memoized metadata broadcaster.
        this.metadataListenerSetProvider2 = (Provider) SetFactory.builder(0, 1).addCollectionProvider(metadataListenerSetProvider).build();
        this.adMetadataBroadcaster = DoubleCheck.provider(AdMetadataBroadcasterFactory.create(metadataListenerSetProvider2));
        this.layoutListenerSetProvider = ExternalLayoutListenersFactory.create(externalListenerModule);
        this.callbackSourceSetProvider = ExternalCallbackSourcesFactory.create(externalListenerModule);
    }

    /**
     * Whatever its name says, returns a SettingsStorage from the memoized session through
     * SettingsStorageFactory and calls the factory anew on each use; getRequestBuilder calls it
     * twice, once for each of two handlers.
     */
    private final SettingsStorage getSignalsProvider() {
        return SettingsStorageFactory.provide(sessionProvider.get());
    }

    @Override
    public final AdConfig2 getConfig() {
        // Reads adRequestModule on each call instead of using adConfigProvider.
        return AdConfigFactory.provide(adRequestModule);
    }

    @Override
    public final RequestProcessor getRewardedAd() {
        // Returns the memoized RequestProcessor, not an ad, whatever the method name says;
        // getRequestBuilder passes the same instance to the load coordinator.
        return requestProcessorProvider.get();
    }

    /**
     * Each call builds a new presenter source: a request pipeline with a fresh event dispatcher,
     * an AdServiceLoader and the shared request state; a new ResponseNormalizer; the request-info
     * future provider; the signal chain; a renderer input of five named handlers; a load
     * coordinator; the event broadcaster; requestCallbacks; and new PipelineOptions. Memoized
     * pieces stay the same across calls, and the rest are new each time.
     */
    @Override
    public final PresenterSource<AppOpenAd> getRequestBuilder() {
        // The dispatcher's set is sized for six but also takes every sink from the listener
        // source, so it can hold more; ImmutableSet drops duplicates and rejects null.
        // ImmutableMap.of rejects a null value or a repeated key, so the five handler names must
        // stay distinct and contentUrlOptOutProvider must yield non-null.
        return PipelineFactory.create(RequestPipelineFactory.provide(new EventDispatcher(((ImmutableSet.Builder) ((ImmutableSet.Builder) ((ImmutableSet.Builder) ((ImmutableSet.Builder) ((ImmutableSet.Builder) ((ImmutableSet.Builder) ImmutableSet.builderWithExpectedSize(6).add(ViewEventSinkFactory.provide(adViewListenerProvider.get())))
                .add(eventSinkProvider.get())).add(sinkProvider.get())).add(sinkProvider2.get())).addAll(EventSinksFactory.provide(listenerSourceProvider.get(), BackgroundExecutorFactory.executor())))
                .add(sinkProvider3.get())).build()), AdConfigFactory.provide(adRequestModule), new AdServiceLoader(SecondaryExecutorFactory.provide(), BackgroundExecutorFactory.executor(), ContextInfoFactory.provide(applicationContext.get()), DoubleCheck.lazy(adServiceClientProvider)), BackgroundExecutorFactory.executor(),
                (ScheduledExecutorService) parent.scheduledExecutorProvider.get(), requestStateProvider.get()), new ResponseNormalizer(SessionContextFactory.provide(sessionProvider.get()), ConfigHolderProvider.provideConfigHolder(parent.component), AdConfigFactory.provide(adRequestModule), BackgroundExecutorFactory.executor()), requestInfoFutureProvider,
                AdConfigFactory.provide(adRequestModule), signalChainFactoryProvider.get(),
                new RendererInput(ImmutableMap.of("setCookie", new SetCookieHandler(applicationContext.get()), "setRenderInBrowser", new SetRenderInBrowserHandler((RenderInBrowserSetting) parent.renderInBrowserSettingProvider.get()), "storeSetting",
                        new StoreSettingHandler(getSignalsProvider()), "contentUrlOptedOutSetting", contentUrlOptOutProvider.get(), "contentVerticalOptedOutSetting", new ContentVerticalOptOutHandler(getSignalsProvider()))),
                AdLoadCoordinatorFactory.provide(signalChainFactoryProvider.get(), adLoadObserverProvider.get(), requestProcessorProvider.get(), eventExecutor.get(), adLoaderMapProvider.get(), BackgroundExecutorFactory.executor(), (ScheduledExecutorService) parent.scheduledExecutorProvider.get()), eventBroadcasterProvider.get(), requestCallbacks,
                new PipelineOptions(BackgroundExecutorFactory.executor(), new ServiceConnectionHelper(ContextProvider.provideContext(parent.component)), DoubleCheck.lazy(adServiceClientProvider)));
    }

    @Override
    public final ParentLinkable getEventListeners() {
        // Returns the external module's parentLinkable field as it stands at call time; nothing
        // here copies it.
        return this.adSignals.parentLinkable;
    }

    @Override
    public final AppOpenRequestComponent newRequest(AdapterConfig adapterConfig, AppOpenRequestModule requestModule) {
        // Both arguments are checked before the request component exists, so a null fails with
        // NullPointerException; each call then creates a new AppOpenRequestComponentImpl given
        // this component.
        Preconditions.checkNotNull(adapterConfig);
        Preconditions.checkNotNull(requestModule);
        return new AppOpenRequestComponentImpl(this, adapterConfig, requestModule, (byte) 0);
    }

    // Entry point for the enclosing component; the trailing byte only distinguishes the signature.
    AppComponentImpl(AppComponent appComponent, AdListenerModule adListenerModule, SessionListenerModule sessionListenerModule, SdkEventModule sdkEventModule, ListenerSetModule listenerSetModule, ExternalListenerModule externalListenerModule, AdRequestModule adRequestModule, SessionModule sessionModule, AdResponse requestCallbacks, EnabledFlag enabledFlag, byte marker) {
        this(appComponent, adListenerModule, sessionListenerModule, sdkEventModule, listenerSetModule, externalListenerModule, adRequestModule, sessionModule, requestCallbacks, enabledFlag);
    }
}
