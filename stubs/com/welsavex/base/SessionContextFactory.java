// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public class SessionContextFactory implements Factory {
    public static SessionContextFactory create(SessionModule a0, Provider a1) {
        return new SessionContextFactory();
    }

    public static Context provide(AdSession a0) {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }
}
