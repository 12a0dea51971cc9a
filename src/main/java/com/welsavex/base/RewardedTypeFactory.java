/*
 * Singleton Dagger factory whose get() always returns the constant string "rewarded"; the null
 * check on a literal cannot fail.
 */
package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardedTypeFactory implements Factory {
    private static final RewardedTypeFactory instance = new RewardedTypeFactory();

    public static RewardedTypeFactory getInstance() {
        return instance;
    }

    @Override
    public final Object get() {
        return (String) Preconditions.checkNotNull("rewarded", "Cannot return null from a non-@Nullable @Provides method");
    }
}
