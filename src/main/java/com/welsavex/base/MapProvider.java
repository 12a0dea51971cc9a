/*
 * A stateless singleton factory that returns a new empty HashMap on each get. AppComponent wraps
 * it in DoubleCheck, so the graph shares one map.
 */
package com.welsavex.base;

import java.util.HashMap;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapProvider implements Factory {
    private static final MapProvider INSTANCE = new MapProvider();

    public static MapProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return (HashMap) Preconditions.checkNotNull(new HashMap(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
