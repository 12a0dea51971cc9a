// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class AdViewHolderFactory implements Factory {
    public static AdViewHolderFactory create(Provider a0, Provider a1, Provider a2) {
        return new AdViewHolderFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
