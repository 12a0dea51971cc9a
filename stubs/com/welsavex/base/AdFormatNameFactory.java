// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdFormatNameFactory implements Factory {
    public static AdFormatNameFactory getInstance() {
        return new AdFormatNameFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
