// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class AdLoadObserverFactory implements Factory {
    public static AdLoadObserverFactory create(ExternalListenerModule a0, Provider a1) {
        return new AdLoadObserverFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
