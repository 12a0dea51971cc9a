// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import dagger.internal.Factory;
import javax.inject.Provider;

public class UserAgentHolderFactory implements Factory {
    public UserAgentHolderFactory(Provider a0) {
    }

    @Override
    public Object get() {
        return null;
    }
}
