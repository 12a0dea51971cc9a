package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TimingListenerFactory implements Factory {
    private final Provider<TimeSource> clockProvider;
    private final Provider<SignalsHolder> signalsProvider;
    private final Provider<Set<TimedTask>> timedTasksProvider;

    private TimingListenerFactory(Provider<SignalsHolder> provider, Provider<Set<TimedTask>> provider2, Provider<TimeSource> provider3) {
        this.signalsProvider = provider;
        this.timedTasksProvider = provider2;
        this.clockProvider = provider3;
    }

    public static TimingListenerFactory create(Provider<SignalsHolder> provider, Provider<Set<TimedTask>> provider2, Provider<TimeSource> provider3) {
        return new TimingListenerFactory(provider, provider2, provider3);
    }

    @Override
    public final Object get() {
        // Creates a new listener on each call with empty start times. A stage started on one
        // instance cannot be closed on another.
        return new TimingListener((SignalsHolder) this.signalsProvider.get(), (Set) this.timedTasksProvider.get(), (TimeSource) this.clockProvider.get());
    }
}
