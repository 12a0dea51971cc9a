/*
 * Exposes the module's adSize as the AdSize2 binding. get delegates to the static
 * provideConfigHolder, which returns the same stored object and throws NullPointerException when
 * it is null.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigHolderProvider implements Factory {
    private final AppModule component;

    public ConfigHolderProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return provideConfigHolder(component);
    }

    public static AdSize2 provideConfigHolder(AppModule module) {
        return Preconditions.checkNotNull(module.adSize, "Cannot return null from a non-@Nullable @Provides method");
    }
}
