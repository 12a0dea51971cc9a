// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class AdFormatFactory implements Factory {
    public static AdFormatFactory getInstance() {
        return new AdFormatFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
