package com.welsavex.base;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Like ConditionalListenerSetFactory, but builds its own AdRenderer on a fresh uploader and stamps
 * it with the ad unit id.
 */
public final class EventListenerSetFactory implements Factory {
    private final Provider<String> adUnitIdProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<Map<ChainStage, RequestEventSet>> eventMapProvider;

    public EventListenerSetFactory(Provider<String> provider, Provider<Context> provider2, Provider<Executor> provider3, Provider<Map<ChainStage, RequestEventSet>> provider4) {
        this.adUnitIdProvider = provider;
        this.contextProvider = provider2;
        this.executorProvider = provider3;
        this.eventMapProvider = provider4;
    }

    @Override
    public final Object get() {
        Set set;
        // All four providers are called before the flag check, even when the result ends up empty.
        String str = (String) this.adUnitIdProvider.get();
        Context context = (Context) this.contextProvider.get();
        Executor executor = (Executor) this.executorProvider.get();
        Map<ChainStage, RequestEventSet> map = this.eventMapProvider.get();
        if (SettingsRegistry.getInstance().get(ExperimentFlags.LISTENER_ENABLED).booleanValue()) {
            // Each get() creates a separate AdRenderer, so listeners from different calls share no
            // logger.
            AdRenderer adRenderer = new AdRenderer(new EventUploader(context));
            // The ad unit id is applied before the listener exists, ahead of any event it could
            // log.
            adRenderer.update(new SetAdUnitIdAction(str));
            set = Collections.singleton(new ExecutorWrapper<>(new EventMapListener(adRenderer, map), executor));
        } else {
            set = Collections.emptySet();
        }
        return (Set) Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    }
}
