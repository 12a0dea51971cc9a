package com.welsavex.base;

/**
 * Holds the capture being set up; T is the type of what is captured.
 */
public final class ViewCaptureBuilder<T> {
    public final ViewCapture capture = new ViewCapture();
}
