// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class CallbackListenersFactory implements Factory {
    public static CallbackListenersFactory create(ListenerSetModule a0, Provider a1, Provider a2) {
        return new CallbackListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
