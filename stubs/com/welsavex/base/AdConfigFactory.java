// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdConfigFactory implements Factory {
    public static AdConfigFactory create(AdRequestModule a0) {
        return new AdConfigFactory();
    }

    public static AdConfig2 provide(AdRequestModule a0) {
        return null;
    }

    @Override
    public Object get() {
        return null;
    }
}
