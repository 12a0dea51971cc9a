// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdLoadTrackerFactory implements Factory {
    public static AdLoadTrackerFactory getInstance() {
        return new AdLoadTrackerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
