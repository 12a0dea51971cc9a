// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class AdSessionFactory implements Factory {
    public static AdSessionFactory create(SessionModule a0, Provider a1, Provider a2) {
        return new AdSessionFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
