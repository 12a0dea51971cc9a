/*
 * Supplies the AdsSettings binding by wrapping a zzh built from the module's context and adSize.
 * AppComponent wraps this factory in DoubleCheck, so the whole graph shares one AdsSettings.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzh;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdManagerProvider implements Factory {
    private final AppModule component;

    public AdManagerProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        AppModule component = this.component;
        return (AdsSettings) Preconditions.checkNotNull(new AdsSettings(new zzh(component.context, component.adSize)), "Cannot return null from a non-@Nullable @Provides method");
    }
}
