package com.welsavex.base;

import java.util.Map;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventMapListenerFactory implements Factory {
    private final Provider<AdRenderer> eventLoggerProvider;
    private final Provider<Map<ChainStage, RequestEventSet>> eventMapProvider;

    private EventMapListenerFactory(Provider<AdRenderer> provider, Provider<Map<ChainStage, RequestEventSet>> provider2) {
        this.eventLoggerProvider = provider;
        this.eventMapProvider = provider2;
    }

    public static EventMapListenerFactory create(Provider<AdRenderer> provider, Provider<Map<ChainStage, RequestEventSet>> provider2) {
        return new EventMapListenerFactory(provider, provider2);
    }

    @Override
    public final Object get() {
        // Creates a new listener on each call. It holds the supplied map by reference, so later
        // changes to the map change which stages log.
        return new EventMapListener(this.eventLoggerProvider.get(), this.eventMapProvider.get());
    }
}
