// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ChainListenersFactory implements Factory {
    public static ChainListenersFactory create(ListenerSetModule a0, Provider a1, Provider a2) {
        return new ChainListenersFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
