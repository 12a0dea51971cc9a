/*
 * Closes the soft keyboard through KeyboardHelper, using the activity it was built with, as soon
 * as the user starts dragging the list.
 */
package com.welsavex.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hides the activity's soft keyboard when the user starts dragging the list.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final Activity activity;

    public RecyclerScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the start of a drag reacts; settling and idle states, such as after a fling or a
        // programmatic scroll, leave the keyboard as it is.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardHelper.hideSoftInput(activity);
        }
    }
}
