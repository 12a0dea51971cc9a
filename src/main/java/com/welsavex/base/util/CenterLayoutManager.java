/*
 * A linear layout manager whose smooth scrolls end with the target item centered in the
 * RecyclerView, not aligned to an edge.
 */
package com.welsavex.base.util;

import androidx.recyclerview.widget.LinearSmoothScroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call, and its target position is set before the scroll
        // starts.
        CenterLayoutManager.CenterSmoothScroller smoothScroller = new CenterLayoutManager.CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        this.startSmoothScroll(smoothScroller);
    }

    static final class CenterSmoothScroller extends LinearSmoothScroller {

        // Scrolls so that the view's center lands on the center of the box.
        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The result is the box center minus the view center. For a box of 0–1000 and a view
            // at 100–300, this gives 500 − 200 = 300, which shifts the view 300 px toward the end.
            // snapPreference is ignored, and integer division rounds odd sizes toward zero.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }

        CenterSmoothScroller(Context context) {
            super(context);
        }
    }
}
