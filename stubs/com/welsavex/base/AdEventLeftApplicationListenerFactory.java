// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class AdEventLeftApplicationListenerFactory implements Factory {
    public static AdEventLeftApplicationListenerFactory create(Provider a0, Provider a1) {
        return new AdEventLeftApplicationListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
