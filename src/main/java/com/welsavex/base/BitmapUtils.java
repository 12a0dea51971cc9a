package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers shared by the image tools.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * Writes the bitmap to the file in this format at full quality; false when it can't be written.
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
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

    /**
     * Null, recycled or empty bitmaps can't be drawn.
     */
    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Draws a drawable resource (a bitmap or a shape with a size) into a new bitmap of its
     * intrinsic size.
     */
    public static Bitmap getBitmap(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(App.get(), resId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
