package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

/**
 * Draws a view into a bitmap.
 */
public abstract class Capturer {
    /**
     * Gets the bitmap when capture returned null because the view could not be drawn yet.
     */
    public OnCaptureListener listener;

    /**
     * Returns the drawn bitmap, or null when it will go to the listener later.
     */
    public abstract Bitmap capture(View view);

    /**
     * Draws the view at its laid-out size on white, so formats without alpha keep a plain
     * background.
     */
    static Bitmap draw(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
