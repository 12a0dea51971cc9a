// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdManagerListenerFactory implements Factory {
    public static AdManagerListenerFactory getInstance() {
        return new AdManagerListenerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
