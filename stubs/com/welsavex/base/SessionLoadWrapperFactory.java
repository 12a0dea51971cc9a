// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SessionLoadWrapperFactory implements Factory {
    public static SessionLoadWrapperFactory create(SessionListenerModule a0, Provider a1) {
        return new SessionLoadWrapperFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
