/*
 * Holder for three boxed sizes, any of which may be null. The constructor and the Builder fields
 * are package-private, so only code in this package can set them.
 */
package com.welsavex.base;

public final class SizeSpec {
    public final Integer width;
    public final Integer height;
    public final Integer depth;

    SizeSpec(Integer width, Integer height, Integer depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public static final class Builder {
        Integer width;
        Integer height;
        Integer depth;
    }
}
