/*
 * Runs a callback once, on the first global layout pass after registration, and then stops
 * listening.
 */
package com.welsavex.base;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutUtils {
    public static void addOneShotGlobalLayoutListener(final View view, final OnGlobalLayoutCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before the callback keeps it one-shot even if the callback
                // triggers another layout or throws.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onGlobalLayout(view);
            }
        });
    }

    public interface OnGlobalLayoutCallback {
        void onGlobalLayout(View view);
    }
}
