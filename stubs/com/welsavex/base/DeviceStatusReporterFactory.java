// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class DeviceStatusReporterFactory implements Factory {
    public static DeviceStatusReporterFactory create(Provider a0, Provider a1) {
        return new DeviceStatusReporterFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
