package com.welsavex.base;

import android.graphics.Bitmap;

/**
 * Saves a captured bitmap to the capture's file.
 */
public final class SaveCaptureListener implements OnCaptureListener {
    private final ViewCapture capture;

    public SaveCaptureListener(ViewCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        capture.new SaveTask(bitmap).execute();
    }
}
