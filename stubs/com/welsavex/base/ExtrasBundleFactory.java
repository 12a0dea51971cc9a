// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ExtrasBundleFactory implements Factory {
    public static ExtrasBundleFactory create(AdRequestModule a0) {
        return new ExtrasBundleFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
