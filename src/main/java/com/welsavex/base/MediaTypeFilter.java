/*
 * Singleton NumberVerifier that accepts a number only when
 * LiteProtos.Extension.MediaType.forNumber maps it to a non-null constant.
 */
package com.welsavex.base;

final class MediaTypeFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new MediaTypeFilter();

    private MediaTypeFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return LiteProtos.Extension.MediaType.forNumber(number) != null;
    }
}
