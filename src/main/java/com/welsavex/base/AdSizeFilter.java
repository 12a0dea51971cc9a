/*
 * Singleton NumberVerifier that accepts a number only when AdFormat.forNumber maps it to a
 * non-null constant.
 */
package com.welsavex.base;

final class AdSizeFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new AdSizeFilter();

    private AdSizeFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return AdFormat.forNumber(number) != null;
    }
}
