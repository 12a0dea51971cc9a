/*
 * Stateless singleton that accepts an int only when CodeType.forNumber maps it to a non-null
 * value.
 */
package com.welsavex.base;

final class KnownCodeFilter implements CodeVerifier {
    static final CodeVerifier INSTANCE = new KnownCodeFilter();

    private KnownCodeFilter() {
    }

    @Override
    public final boolean isValid(int i) {
        return CodeType.forNumber(i) != null;
    }
}
