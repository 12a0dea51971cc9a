// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;

public class RendererEventSetFactory implements Factory {
    public static RendererEventSetFactory getInstance() {
        return new RendererEventSetFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
