// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class RequestOptionsFactory implements Factory {
    public static RequestOptionsFactory create(AdRequestModule a0) {
        return new RequestOptionsFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
