package com.welsavex.base;

import android.graphics.Bitmap;

/**
 * Keeps a bitmap that the capturer drew late on the capture, then passes it on.
 */
public final class KeepCaptureListener implements OnCaptureListener {
    private final ViewCapture capture;
    private final OnCaptureListener listener;

    public KeepCaptureListener(ViewCapture capture, OnCaptureListener listener) {
        this.capture = capture;
        this.listener = listener;
    }

    @Override
    public void onCapture(Bitmap bitmap) {
        capture.bitmap = bitmap;
        listener.onCapture(bitmap);
    }
}
