/*
 * Dagger factory for AdViewBinder. Instances come only from the static create() method, because
 * the constructor is private, and each get() builds a new binder from one fresh value per
 * provider, thirteen in all. The binder is not cached, so sharing one binder depends on scoping
 * outside this class. Field names follow the binder's field names rather than the types they
 * supply: webViewFactoryProvider yields the AppEventBroadcaster and adHelperProvider the
 * AdViewRegistry.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzc;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdViewBinderFactory implements Factory {
    private final Provider<AdDataModel> adModelProvider;
    private final Provider<AdEventListener> adRequestProvider;
    private final Provider<AdMetadataBroadcaster> adStateProvider;
    private final Provider<AdOverlayBroadcaster> adEventProvider;
    private final Provider<AppEventBroadcaster> webViewFactoryProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<AdViewRegistry> adHelperProvider;
    private final Provider<EventDispatcher> eventDispatcherProvider;
    private final Provider<zzc> clickRecorderProvider;
    private final Provider<AdVisibilityTracker> viewabilityProvider;
    private final Provider<AdTouchNotifier> touchNotifierProvider;
    private final Provider<AdsSettings> settingsProvider;
    private final Provider<CallbackBroadcaster> lifecycleProvider;

    private AdViewBinderFactory(Provider<AdDataModel> adModelProvider, Provider<AdEventListener> adRequestProvider, Provider<AdMetadataBroadcaster> adStateProvider, Provider<AdOverlayBroadcaster> adEventProvider, Provider<AppEventBroadcaster> webViewFactoryProvider, Provider<Executor> executorProvider, Provider<AdViewRegistry> adHelperProvider, Provider<EventDispatcher> eventDispatcherProvider, Provider<zzc> clickRecorderProvider, Provider<AdVisibilityTracker> viewabilityProvider, Provider<AdTouchNotifier> touchNotifierProvider, Provider<AdsSettings> settingsProvider, Provider<CallbackBroadcaster> lifecycleProvider) {
        this.adModelProvider = adModelProvider;
        this.adRequestProvider = adRequestProvider;
        this.adStateProvider = adStateProvider;
        this.adEventProvider = adEventProvider;
        this.webViewFactoryProvider = webViewFactoryProvider;
        this.executorProvider = executorProvider;
        this.adHelperProvider = adHelperProvider;
        this.eventDispatcherProvider = eventDispatcherProvider;
        this.clickRecorderProvider = clickRecorderProvider;
        this.viewabilityProvider = viewabilityProvider;
        this.touchNotifierProvider = touchNotifierProvider;
        this.settingsProvider = settingsProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static AdViewBinderFactory create(Provider<AdDataModel> adModelProvider, Provider<AdEventListener> adRequestProvider, Provider<AdMetadataBroadcaster> adStateProvider, Provider<AdOverlayBroadcaster> adEventProvider, Provider<AppEventBroadcaster> webViewFactoryProvider, Provider<Executor> executorProvider, Provider<AdViewRegistry> adHelperProvider, Provider<EventDispatcher> eventDispatcherProvider, Provider<zzc> clickRecorderProvider, Provider<AdVisibilityTracker> viewabilityProvider, Provider<AdTouchNotifier> touchNotifierProvider, Provider<AdsSettings> settingsProvider, Provider<CallbackBroadcaster> lifecycleProvider) {
        return new AdViewBinderFactory(adModelProvider, adRequestProvider, adStateProvider, adEventProvider, webViewFactoryProvider, executorProvider, adHelperProvider, eventDispatcherProvider, clickRecorderProvider, viewabilityProvider, touchNotifierProvider, settingsProvider, lifecycleProvider);
    }

    @Override
    public final Object get() {
        // Argument order follows AdViewBinder's constructor, which differs from its field
        // declaration order: the data model, event listener, metadata and overlay broadcasters
        // come first, then the app event broadcaster, executor and registry, then the dispatcher,
        // click recorder, visibility tracker, touch notifier, settings and callback broadcaster.
        // All thirteen types are distinct, so a reordering fails to compile rather than silently
        // swapping two dependencies.
        return new AdViewBinder(this.adModelProvider.get(), this.adRequestProvider.get(), this.adStateProvider.get(), this.adEventProvider.get(), this.webViewFactoryProvider.get(), this.executorProvider.get(), this.adHelperProvider.get(), this.eventDispatcherProvider.get(), this.clickRecorderProvider.get(), this.viewabilityProvider.get(), this.touchNotifierProvider.get(), this.settingsProvider.get(), this.lifecycleProvider.get());
    }
}
