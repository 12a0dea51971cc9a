package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers shared by the image tools: decoding, scaling and shaping.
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

    public static boolean isEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Decodes the file, subsampled by powers of two until it fits in the given size. Null when the
     * file can't be decoded.
     */
    public static Bitmap getBitmap(File file, int maxWidth, int maxHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Scales the bitmap to fit in width x height, keeping its aspect ratio.
     */
    public static Bitmap resize(Bitmap src, int width, int height, boolean recycle) {
        if (isEmpty(src)) {
            return null;
        }
        float scale = Math.min((float) width / src.getWidth(), (float) height / src.getHeight());
        Bitmap ret = Bitmap.createScaledBitmap(src,
                Math.max(1, Math.round(src.getWidth() * scale)),
                Math.max(1, Math.round(src.getHeight() * scale)), true);
        if (recycle && ret != src && !src.isRecycled()) {
            src.recycle();
        }
        return ret;
    }

    /**
     * A copy with corners rounded by radius and, when borderSize is above 0, a border of that
     * width in borderColor. Null for an empty bitmap.
     */
    public static Bitmap toRoundCorner(Bitmap src, float radius, int borderSize, int borderColor) {
        if (isEmpty(src)) {
            return null;
        }
        Bitmap ret = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, src.getWidth(), src.getHeight());
        rect.inset(borderSize / 2f, borderSize / 2f);
        Canvas canvas = new Canvas(ret);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderSize > 0) {
            paint.setShader(null);
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderSize);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        return ret;
    }
}
