/*
 * Stateless singleton Callable that returns null; ChainAllBuilder uses it to get a future that
 * only signals completion.
 */
package com.welsavex.base;

import java.util.concurrent.Callable;

final class NullCallable implements Callable {
    static final Callable INSTANCE = new NullCallable();

    private NullCallable() {
    }

    @Override
    public final Object call() {
        return null;
    }
}
