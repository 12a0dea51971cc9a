// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdUnitIdFactory implements Factory {
    public static AdUnitIdFactory create(AdRequestModule a0) {
        return new AdUnitIdFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
