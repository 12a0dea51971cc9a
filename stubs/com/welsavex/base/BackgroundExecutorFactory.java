// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import java.util.concurrent.Executor;

public class BackgroundExecutorFactory implements Factory {
    public static BackgroundExecutorFactory getInstance() {
        return new BackgroundExecutorFactory();
    }

    public static Executor executor() {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }
}
