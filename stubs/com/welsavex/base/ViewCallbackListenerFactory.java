// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ViewCallbackListenerFactory implements Factory {
    public static ViewCallbackListenerFactory create(AdListenerModule a0, Provider a1) {
        return new ViewCallbackListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
