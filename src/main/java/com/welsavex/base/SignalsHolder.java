/*
 * Mutable signal map seeded with a copy of the builder's base params, so later writes here do not
 * change the builder's params.
 */
package com.welsavex.base;

import java.util.concurrent.ConcurrentHashMap;

public final class SignalsHolder {
    ConcurrentHashMap<String, String> signals;

    public SignalsHolder(AdRequestUrlBuilder adRequestUrlBuilder) {
        this.signals = new ConcurrentHashMap<>(adRequestUrlBuilder.params);
    }
}
