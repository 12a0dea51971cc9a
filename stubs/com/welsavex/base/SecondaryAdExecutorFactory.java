// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class SecondaryAdExecutorFactory implements Factory {
    public static SecondaryAdExecutorFactory getInstance() {
        return new SecondaryAdExecutorFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
