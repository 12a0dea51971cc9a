// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class ClickServiceFactory implements Factory {
    public ClickServiceFactory(ServiceModule a0) {
    }

    @Override
    public Object get() {
        return null;
    }
}
