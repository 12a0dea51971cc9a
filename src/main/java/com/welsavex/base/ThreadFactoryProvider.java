/*
 * Stateless singleton Dagger factory; each get returns a new ThreadFactoryImpl, so the null check
 * can never fail.
 */
package com.welsavex.base;

import java.util.concurrent.ThreadFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThreadFactoryProvider implements Factory {
    private static final ThreadFactoryProvider INSTANCE = new ThreadFactoryProvider();

    public static ThreadFactoryProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (ThreadFactory) Preconditions.checkNotNull(new ThreadFactoryImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
