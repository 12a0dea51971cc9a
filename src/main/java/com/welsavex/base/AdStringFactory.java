/*
 * Stateless singleton Dagger factory whose get call returns AdUtil.getAdString(). The binding is
 * not declared nullable, so a null result fails the checkNotNull call.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.zzq;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdStringFactory implements Factory {
    private static final AdStringFactory INSTANCE = new AdStringFactory();

    public static AdStringFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        zzq.zzkq();
        return (String) Preconditions.checkNotNull(AdUtil.getAdString(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
