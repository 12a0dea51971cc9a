/*
 * Dagger factory that assembles an AdServiceImpl from ten providers. create is the only way to
 * obtain one, since the constructor is private. Each get call queries every provider once, in
 * argument order, and constructs a new AdServiceImpl, so whether shared objects are reused depends
 * on how each provider is scoped.
 */
package com.welsavex.base;

import android.content.Context;

import java.util.concurrent.Executor;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    private final Provider<Executor> executor;
    private final Provider<ServiceExecutor> serviceExecutor;
    private final Provider<ServiceClient> serviceClient;
    private final Provider<AdSize2> adSize;
    /**
     * adUnitId and appId are both Provider<String>, so swapping them here, in create or in get
     * still compiles but passes each value in the other's place.
     */
    private final Provider<String> adUnitId;
    private final Provider<String> appId;
    private final Provider<Context> context;
    private final Provider<DataStore> dataStore;
    private final Provider<ConfigReader> configReader;
    private final Provider<AdsSettings> settings;

    private ServiceFactory(
            Provider<Executor> executor,
            Provider<ServiceExecutor> serviceExecutor,
            Provider<ServiceClient> serviceClient,
            Provider<AdSize2> adSize,
            Provider<String> adUnitId,
            Provider<String> appId,
            Provider<Context> context,
            Provider<DataStore> dataStore,
            Provider<ConfigReader> configReader,
            Provider<AdsSettings> settings
    ) {
        this.executor = executor;
        this.serviceExecutor = serviceExecutor;
        this.serviceClient = serviceClient;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.appId = appId;
        this.context = context;
        this.dataStore = dataStore;
        this.configReader = configReader;
        this.settings = settings;
    }

    public static ServiceFactory create(
            Provider<Executor> executor,
            Provider<ServiceExecutor> serviceExecutor,
            Provider<ServiceClient> serviceClient,
            Provider<AdSize2> adSize,
            Provider<String> adUnitId,
            Provider<String> appId,
            Provider<Context> context,
            Provider<DataStore> dataStore,
            Provider<ConfigReader> configReader,
            Provider<AdsSettings> settings) {
        // create forwards its arguments by position, so its parameter order must stay aligned with
        // the constructor's.
        return new ServiceFactory(
                executor,
                serviceExecutor,
                serviceClient,
                adSize,
                adUnitId,
                appId,
                context,
                dataStore,
                configReader,
                settings
        );
    }

    @Override
    public final Object get() {
        // Arguments are evaluated left to right, so if a provider throws, construction stops and
        // the providers after it are not queried.
        return new AdServiceImpl(
                executor.get(),
                serviceExecutor.get(),
                serviceClient.get(),
                adSize.get(),
                adUnitId.get(),
                appId.get(),
                context.get(),
                dataStore.get(),
                configReader.get(),
                settings.get()
        );
    }
}
