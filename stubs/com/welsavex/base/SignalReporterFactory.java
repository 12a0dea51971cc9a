// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SignalReporterFactory implements Factory {
    public static SignalReporterFactory create(Provider a0, Provider a1, Provider a2, Provider a3) {
        return new SignalReporterFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
