// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class AdServiceClientFactory implements Factory {
    public static AdServiceClientFactory create(Provider a0, Provider a1, Provider a2, Provider a3, Provider a4, Provider a5) {
        return new AdServiceClientFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
