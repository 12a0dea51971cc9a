// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SdkEventSinkFactory implements Factory {
    public static SdkEventSinkFactory create(SdkEventModule a0, Provider a1) {
        return new SdkEventSinkFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
