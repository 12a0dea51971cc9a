/*
 * Exposes the module's stored Context. get delegates to the static provideContext, which returns
 * the same object each time and throws NullPointerException with the @Provides message when it is
 * null.
 */
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory {
    private final AppModule component;

    public ContextProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return provideContext(component);
    }

    public static Context provideContext(AppModule module) {
        return Preconditions.checkNotNull(module.context, "Cannot return null from a non-@Nullable @Provides method");
    }
}
