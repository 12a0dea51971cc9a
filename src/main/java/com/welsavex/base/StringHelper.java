package com.welsavex.base;

/**
 * String checks.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * True for null, empty or only white space.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
