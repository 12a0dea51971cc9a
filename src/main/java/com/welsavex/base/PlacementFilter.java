/*
 * Singleton NumberVerifier that accepts a number only when
 * LiteProtos.Extension.Placement.forNumber maps it to a non-null constant.
 */
package com.welsavex.base;

final class PlacementFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new PlacementFilter();

    private PlacementFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return LiteProtos.Extension.Placement.forNumber(number) != null;
    }
}
