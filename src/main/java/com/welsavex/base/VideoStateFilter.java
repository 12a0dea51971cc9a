/*
 * Singleton NumberVerifier that accepts a number only when LiteProtos.Video.VideoState.forNumber
 * maps it to a non-null constant.
 */
package com.welsavex.base;

final class VideoStateFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new VideoStateFilter();

    private VideoStateFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return LiteProtos.Video.VideoState.forNumber(number) != null;
    }
}
