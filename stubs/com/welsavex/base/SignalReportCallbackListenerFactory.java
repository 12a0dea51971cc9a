// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class SignalReportCallbackListenerFactory implements Factory {
    public static SignalReportCallbackListenerFactory create(Provider a0, Provider a1) {
        return new SignalReportCallbackListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
