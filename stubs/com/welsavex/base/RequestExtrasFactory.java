// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class RequestExtrasFactory implements Factory {
    public static RequestExtrasFactory getInstance() {
        return new RequestExtrasFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
