// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class AdRequestStateListenerFactory implements Factory {
    public static AdRequestStateListenerFactory create(Provider a0) {
        return new AdRequestStateListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
