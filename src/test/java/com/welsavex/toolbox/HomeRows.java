/*
 * Starts the home screen, then finds and clicks a tool's row by its label. tap returns the intent
 * that click started, and the tests build the tool's activity from it. findRow walks the home
 * RecyclerView one position at a time, laying it out after each scroll so the row at that position
 * is bound.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: starts the app's home screen and taps a tool's row, as a user does.
 */
public final class HomeRows {
    private HomeRows() {
    }

    public static MainActivity startHome() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the home-list row with this label and returns the intent it started. */
    public static Intent tap(MainActivity home, int labelRes) {
        View row = findRow(home, home.getString(labelRes));
        assertNotNull("no home row " + home.getString(labelRes), row);
        // Idling after the click lets the start be recorded; the result is null if the click
        // started nothing.
        row.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(home).getNextStartedActivity();
    }

    public static View findRow(MainActivity home, String label) {
        RecyclerView list = home.findViewById(R.id.jv);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling alone does not bind the row; a measure and layout at 720 by 1280 are
            // needed before findViewHolderForAdapterPosition can return it.
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows whose label view is not a TextView are skipped; contentEquals compares the text
            // as characters, so styled text still matches.
            if (holder != null && holder.itemView.findViewById(R.id.label) instanceof TextView
                    && label.contentEquals(((TextView) holder.itemView.findViewById(R.id.label)).getText())) {
                return holder.itemView;
            }
        }
        // Reached when no row's label matches; tap turns this null into a failed assertion.
        return null;
    }
}
