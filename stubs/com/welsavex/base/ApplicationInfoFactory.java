// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ApplicationInfoFactory implements Factory {
    public static ApplicationInfoFactory create(Provider a0) {
        return new ApplicationInfoFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
