/*
 * Dagger provider method that builds a new ClockImpl around the injected Clock on each get() call.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClockedProviderFactory implements Factory {
    private final Provider<Clock> clock;

    public ClockedProviderFactory(Provider<Clock> clock) {
        this.clock = clock;
    }

    @Override
    public final Object get() {
        Clock clockInstance = clock.get();

        ClockImpl instance = new ClockImpl(clockInstance);
        // The not-null check always passes for a newly created instance.
        return Preconditions.checkNotNull(((ClockImpl) instance), "Cannot return null from a non-@Nullable @Provides method");
    }
}
