/*
 * Reads the progressDrawable attribute of a ProgressBar and digs out the first bitmap inside it,
 * searching nested layer drawables depth first. The result is kept in the package-visible
 * tileBitmap field, so readAttributes must run before that field is read, or it stays null.
 */
package com.welsavex.base;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Finds the star tile bitmap of a rating bar's progress drawable (null when it has none).
 */
final class RatingBarHelper {
    private final ProgressBar view;
    Bitmap tileBitmap;

    RatingBarHelper(ProgressBar view) {
        this.view = view;
    }

    void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.progressDrawable}, defStyleAttr, 0);
        try {
            // Index 0 is the only entry of the one-attribute array; a missing drawable, or one
            // holding no bitmap, leaves tileBitmap null.
            tileBitmap = findBitmap(a.getDrawable(0));
        } finally {
            a.recycle();
        }
    }

    private static Bitmap findBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            // Layers are tried in index order and the first non-null bitmap wins, so a bitmap in
            // layer 0 hides any in layer 1 or later.
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                Bitmap bitmap = findBitmap(layers.getDrawable(i));
                if (bitmap != null) {
                    return bitmap;
                }
            }
        }
        return null;
    }
}
