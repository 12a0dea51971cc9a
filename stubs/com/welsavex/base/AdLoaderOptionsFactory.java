// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdLoaderOptionsFactory implements Factory {
    public static AdLoaderOptionsFactory getInstance() {
        return new AdLoaderOptionsFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
