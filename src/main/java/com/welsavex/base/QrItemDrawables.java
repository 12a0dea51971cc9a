/*
 * Caches the drawables and bitmap for one QR list item: two reusable oval shapes that are
 * recolored on each request, an unavailable icon, and the current QR bitmap, whose old value is
 * recycled when it is replaced.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class QrItemDrawables {
    private GradientDrawable fillDrawable;
    private GradientDrawable tintedDrawable;
    private Drawable unavailableDrawable;
    public final int size;
    public int padding;
    public Bitmap qrBitmap;

    public QrItemDrawables(int size) {
        this.size = size;
    }

    /**
     * After the first call this returns the same GradientDrawable every time, so a new color also
     * changes it wherever it was handed out earlier.
     */
    public final Drawable getFillDrawable(int color) {
        GradientDrawable drawable = fillDrawable;
        if (drawable == null) {
            return fillDrawable = createShape(color);
        }
        drawable.setColor(color);
        return fillDrawable;
    }

    public final Drawable getTintedDrawable(int color) {
        // A fully transparent color selects the cached unavailable icon instead of a tinted
        // circle.
        if (Color.alpha(color) == 0) {
            Drawable drawable = unavailableDrawable;
            if (drawable != null) {
                return drawable;
            }
            return unavailableDrawable = App.get().getDrawable(R.drawable.qr_ic_unavailable);
        }
        GradientDrawable drawable = tintedDrawable;
        if (drawable == null) {
            return tintedDrawable = createShape(color);
        }
        drawable.setColor(color);
        return tintedDrawable;
    }

    private GradientDrawable createShape(int color) {
        final GradientDrawable drawableShape = new GradientDrawable();
        drawableShape.setShape(GradientDrawable.OVAL);
        drawableShape.setBounds(0, 0, size, size);
        drawableShape.setColor(color);
        return drawableShape;
    }

    public final void setBitmap(Bitmap bitmap) {
        // Recycles the old bitmap only when a different, unrecycled one replaces it; passing the
        // current bitmap again keeps it alive.
        if (qrBitmap != null
                && qrBitmap != bitmap
                && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
        }
        qrBitmap = bitmap;
    }
}
