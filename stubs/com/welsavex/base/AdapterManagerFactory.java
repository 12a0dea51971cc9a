// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdapterManagerFactory implements Factory {
    public static AdapterManagerFactory getInstance() {
        return new AdapterManagerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
