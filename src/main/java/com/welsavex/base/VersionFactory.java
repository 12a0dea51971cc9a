/*
 * Singleton Dagger factory whose get() always returns the boxed integer 7.
 */
package com.welsavex.base;

import dagger.internal.Factory;

public final class VersionFactory implements Factory {
    private static final VersionFactory instance = new VersionFactory();

    public static VersionFactory getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return 7;
    }
}
