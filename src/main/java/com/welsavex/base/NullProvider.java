/*
 * A stateless singleton factory whose get returns null on every call. getInstance returns the one
 * shared instance.
 */
package com.welsavex.base;

import dagger.internal.Factory;

public final class NullProvider implements Factory {
    private static final NullProvider INSTANCE = new NullProvider();

    public static NullProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return null;
    }
}
