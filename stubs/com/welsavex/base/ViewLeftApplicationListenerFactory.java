// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ViewLeftApplicationListenerFactory implements Factory {
    public static ViewLeftApplicationListenerFactory create(AdListenerModule a0, Provider a1) {
        return new ViewLeftApplicationListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
