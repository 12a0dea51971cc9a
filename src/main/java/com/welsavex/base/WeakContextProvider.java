/*
 * Exposes the WeakReference<Context> that AppModule holds. It returns the same reference object on
 * each get and throws NullPointerException if the field is null; the referent may still be
 * cleared.
 */
package com.welsavex.base;

import android.content.Context;

import java.lang.ref.WeakReference;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WeakContextProvider implements Factory {
    private final AppModule component;

    public WeakContextProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        return (WeakReference<Context>) Preconditions.checkNotNull(component.weakContext, "Cannot return null from a non-@Nullable @Provides method");
    }
}
