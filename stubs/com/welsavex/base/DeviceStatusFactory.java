// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class DeviceStatusFactory implements Factory {
    public static DeviceStatusFactory create(Provider a0) {
        return new DeviceStatusFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
