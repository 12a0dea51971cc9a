/*
 * A stateless singleton factory that builds a new DefaultAdService on every get. The null check
 * only raises the standard @Provides failure when the result is null.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProvider implements Factory {
    private static final ServiceProvider INSTANCE = new ServiceProvider();

    public static ServiceProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (AdService) Preconditions.checkNotNull(new DefaultAdService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
