// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class BackgroundExecutorFactory implements Factory {
    public static BackgroundExecutorFactory getInstance() {
        return new BackgroundExecutorFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
