/*
 * Singleton NumberVerifier that accepts a number only when
 * LiteProtos.Metric.TargetingType.forNumber maps it to a non-null constant.
 */
package com.welsavex.base;

final class TargetingFilter implements NumberVerifier {
    static final NumberVerifier INSTANCE = new TargetingFilter();

    private TargetingFilter() {
    }

    @Override
    public final boolean isValid(int number) {
        return LiteProtos.Metric.TargetingType.forNumber(number) != null;
    }
}
