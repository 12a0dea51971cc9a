// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdRequestTrackerFactory implements Factory {
    public static AdRequestTrackerFactory getInstance() {
        return new AdRequestTrackerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
