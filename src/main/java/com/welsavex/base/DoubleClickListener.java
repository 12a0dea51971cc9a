/*
 * Calls backToContentTop when a click lands within 300 ms of the last recorded click.
 */
package com.welsavex.base;

import android.view.View;

public final class DoubleClickListener implements View.OnClickListener {
    private long lastClickTime = 0L;
    private final BackToTopListener listener;

    public DoubleClickListener(BackToTopListener runnable) {
        this.listener = runnable;
    }

    @Override
    public final void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        // A trigger leaves lastClickTime unchanged, so clicks at 0, 200 and 280 ms fire twice.
        if (clickTime - DoubleClickListener.this.lastClickTime <= 300L) {
            listener.backToContentTop();
        } else {
            DoubleClickListener.this.lastClickTime = clickTime;
        }
    }

    public interface BackToTopListener {
        void backToContentTop();
    }
}
