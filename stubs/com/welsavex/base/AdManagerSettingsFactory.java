// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdManagerSettingsFactory implements Factory {
    public static AdManagerSettingsFactory getInstance() {
        return new AdManagerSettingsFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
