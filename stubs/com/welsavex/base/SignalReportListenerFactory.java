// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SignalReportListenerFactory implements Factory {
    public static SignalReportListenerFactory create(Provider a0) {
        return new SignalReportListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
