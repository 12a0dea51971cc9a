/*
 * Dagger factory that returns adString from the environment held by SignalModule; checkNotNull
 * throws NullPointerException with the given message when that field is null.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdStringProvider implements Factory {
    private final SignalModule module;

    public AdStringProvider(SignalModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        return (String) Preconditions.checkNotNull(this.module.module.adString, "Cannot return null from a non-@Nullable @Provides method");
    }
}
