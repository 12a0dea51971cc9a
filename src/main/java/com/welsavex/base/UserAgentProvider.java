/*
 * Resolves the user-agent string through zzq.zzkq().getUserAgent, using the module's context and
 * adSize.versionName. AppComponent caches the result and passes it to UserAgentHolderFactory.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzq;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAgentProvider implements Factory {
    private final AppModule component;

    public UserAgentProvider(AppModule component) {
        this.component = component;
    }

    @Override
    public final Object get() {
        AppModule component = this.component;
        return (String) Preconditions.checkNotNull(zzq.zzkq().getUserAgent(component.context, component.adSize.versionName), "Cannot return null from a non-@Nullable @Provides method");
    }
}
