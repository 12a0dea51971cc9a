// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdExecutorFactory implements Factory {
    public static AdExecutorFactory getInstance() {
        return new AdExecutorFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
