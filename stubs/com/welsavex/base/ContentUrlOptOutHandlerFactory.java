// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class ContentUrlOptOutHandlerFactory implements Factory {
    public static ContentUrlOptOutHandlerFactory create(Provider a0) {
        return new ContentUrlOptOutHandlerFactory();
    }

    @Override
    public Object get() {
        return null;
    }
}
