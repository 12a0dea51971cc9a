// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ResourceCacheFactory implements Factory {
    public static ResourceCacheFactory create(Provider a0) {
        return new ResourceCacheFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
