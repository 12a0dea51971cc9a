// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ApplicationContextFactory implements Factory {
    public static ApplicationContextFactory create(AdRequestModule a0, Provider a1) {
        return new ApplicationContextFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
