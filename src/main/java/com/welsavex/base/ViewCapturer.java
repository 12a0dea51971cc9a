package com.welsavex.base;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Captures what a view shows. A view that has not been laid out yet is drawn after its first
 * layout, and the bitmap goes to the listener.
 */
public final class ViewCapturer extends Capturer {
    @Override
    public Bitmap capture(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            LayoutUtils.addOneShotGlobalLayoutListener(view, this::deliver);
            return null;
        }
        return draw(view, view.getWidth(), view.getHeight());
    }

    private void deliver(View view) {
        if (listener != null) {
            listener.onCapture(draw(view, view.getWidth(), view.getHeight()));
        }
    }
}
