// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SessionConfigFactory implements Factory {
    public static SessionConfigFactory create(SessionModule a0, Provider a1) {
        return new SessionConfigFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
