/*
 * Dagger-style factory that builds a new AdTypesSignalSupplier from its set provider on each get()
 * call. It caches nothing, and callers get instances only through the static create method.
 */
package com.welsavex.base;

import java.util.Set;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AdTypesSignalSupplier_Factory implements Factory {
    private final Provider<Set<String>> adTypes;

    private AdTypesSignalSupplier_Factory(Provider<Set<String>> adTypesProvider) {
        this.adTypes = adTypesProvider;
    }

    public static AdTypesSignalSupplier_Factory create(Provider<Set<String>> adTypesProvider) {
        return new AdTypesSignalSupplier_Factory(adTypesProvider);
    }

    @Override
    public final Object get() {
        // The set is fetched on every call, so each supplier gets whatever set the provider
        // returns at that moment.
        Set<String> adTypesSet = adTypes.get();
        return new AdTypesSignalSupplier(adTypesSet);
    }
}
