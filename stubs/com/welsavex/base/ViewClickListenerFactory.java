// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ViewClickListenerFactory implements Factory {
    public static ViewClickListenerFactory create(AdListenerModule a0, Provider a1) {
        return new ViewClickListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
