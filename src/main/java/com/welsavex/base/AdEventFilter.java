/*
 * Singleton NumberVerifier that accepts a number only when LiteProtos.Result.EventType.forNumber
 * maps it to a non-null constant.
 */
package com.welsavex.base;

final class AdEventFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new AdEventFilter();

    private AdEventFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return LiteProtos.Result.EventType.forNumber(number) != null;
    }
}
