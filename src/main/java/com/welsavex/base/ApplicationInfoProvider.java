/*
 * Dagger factory for the ApplicationInfo stored in SignalModule's environment. The static
 * provideApplicationInfo holds the logic, and get delegates to it. A null field makes checkNotNull
 * throw NullPointerException rather than inject null.
 */
package com.welsavex.base;

import android.content.pm.ApplicationInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationInfoProvider implements Factory {
    private final SignalModule module;

    public ApplicationInfoProvider(SignalModule module) {
        this.module = module;
    }

    public static ApplicationInfo provideApplicationInfo(SignalModule module) {
        return Preconditions.checkNotNull(module.module.applicationInfo, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get() {
        return provideApplicationInfo(module);
    }
}
