/*
 * Dagger factory that builds a new AdComponentCreator from four providers and returns it as a
 * RewardedAdLoader. The constructor takes the signal collector third and the renderer delegate
 * last, the reverse of the provider order, and the local names differ from the provider names.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RewardedAdLoaderFactory implements Factory {
    private final Provider<SignalChainFactory> signalChainFactoryProvider;
    private final Provider<AdExecutor> executorProvider;
    private final Provider<AdRendererDelegate> rendererDelegateProvider;
    private final Provider<AdSignalCollector> signalCollectorProvider;

    public RewardedAdLoaderFactory(Provider<SignalChainFactory> signalChainFactoryProvider, Provider<AdExecutor> executorProvider, Provider<AdRendererDelegate> rendererDelegateProvider, Provider<AdSignalCollector> signalCollectorProvider) {
        this.signalChainFactoryProvider = signalChainFactoryProvider;
        this.executorProvider = executorProvider;
        this.rendererDelegateProvider = rendererDelegateProvider;
        this.signalCollectorProvider = signalCollectorProvider;
    }

    @Override
    public final Object get() {
        SignalChainFactory authTokenRetriever = this.signalChainFactoryProvider.get();
        AdExecutor executorService = this.executorProvider.get();
        AdRendererDelegate workScheduler = this.rendererDelegateProvider.get();
        AdSignalCollector proxyFactory = this.signalCollectorProvider.get();
        // The null check cannot fail on a new object; its message states the non-@Nullable
        // @Provides rule.
        return (RewardedAdLoader) Preconditions.checkNotNull(new AdComponentCreator(authTokenRetriever, executorService, proxyFactory, workScheduler), "Cannot return null from a non-@Nullable @Provides method");
    }
}
