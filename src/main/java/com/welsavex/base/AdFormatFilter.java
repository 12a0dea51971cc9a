/*
 * Singleton NumberVerifier that accepts a number only when LiteProtos.Entry.ErrorCode.forNumber
 * maps it to a non-null constant.
 */
package com.welsavex.base;

final class AdFormatFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new AdFormatFilter();

    private AdFormatFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return LiteProtos.Entry.ErrorCode.forNumber(number) != null;
    }
}
