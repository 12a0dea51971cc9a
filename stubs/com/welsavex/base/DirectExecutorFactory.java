// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import java.util.concurrent.Executor;

public class DirectExecutorFactory implements Factory {
    public static DirectExecutorFactory getInstance() {
        return new DirectExecutorFactory();
    }

    public static Executor provideDirectExecutor() {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }
}
