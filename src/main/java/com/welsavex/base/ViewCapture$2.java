package com.welsavex.base;

import android.graphics.Bitmap;

/**
 * Saves a captured bitmap to the capture's file.
 */
public final class ViewCapture$2 implements OnCaptureListener {
    private final ViewCapture capture;

    public ViewCapture$2(ViewCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        capture.new SaveTask(bitmap).execute();
    }
}
