/*
 * Dagger factory that returns the environment's value field as is; unlike the other providers
 * here, it does not reject null.
 */
package com.welsavex.base;

import dagger.internal.Factory;

public final class ValueProvider implements Factory {
    private final SignalModule module;

    public ValueProvider(SignalModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return this.module.module.value;
    }
}
