// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class PackageNameFactory implements Factory {
    public static PackageNameFactory create(Provider a0) {
        return new PackageNameFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
