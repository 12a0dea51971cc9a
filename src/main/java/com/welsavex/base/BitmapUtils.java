package com.welsavex.base;

/**
 * Bitmap helpers shared by the image tools.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** An image file type; its value is the file extension to write it under. */
    public enum ImageType {
        TYPE_JPEG("jpg"),
        TYPE_PNG("png"),
        TYPE_WEBP("webp"),
        /** Any other content; it is written as JPEG. */
        TYPE_UNKNOWN("jpg");

        private final String value;

        ImageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
