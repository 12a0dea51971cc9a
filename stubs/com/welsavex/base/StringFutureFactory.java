// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class StringFutureFactory implements Factory {
    public static StringFutureFactory create(Provider a0, Provider a1, Provider a2) {
        return new StringFutureFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
