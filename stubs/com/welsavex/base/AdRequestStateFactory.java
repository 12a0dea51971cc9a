// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdRequestStateFactory implements Factory {
    public static AdRequestStateFactory getInstance() {
        return new AdRequestStateFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
