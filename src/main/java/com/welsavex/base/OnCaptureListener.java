package com.welsavex.base;

import android.graphics.Bitmap;

/**
 * Gets a captured bitmap.
 */
public interface OnCaptureListener {
    void onCapture(Bitmap bitmap);
}
