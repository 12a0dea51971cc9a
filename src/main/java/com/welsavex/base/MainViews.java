/*
 * Looks up the main screen's views once from an Activity and exposes them as fields, with a helper
 * that toggles all three buttons together. The lookups run in the constructor, so it must be
 * called after the Activity's content view is set; before that, findViewById returns null.
 */
package com.welsavex.base;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.watermark.view.WatermarkTextView;

public final class MainViews {

    public final ConstraintLayout rootLayout;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;
    public final ImageView logoView;
    public final WatermarkTextView watermarkView;
    /**
     * titleView is not assigned in the constructor and stays null until a caller sets it.
     */
    public TextView titleView;
    public final AppBarLayout appBarLayout;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public MainViews(Activity rootView) {
        // Each ID must exist in the current layout with a view of the field's type, or the
        // assignment throws ClassCastException.
        rootLayout = rootView.findViewById(R.id.dj);
        pager = rootView.findViewById(R.id.os);
        tabLayout = rootView.findViewById(R.id.mm);
        logoView = rootView.findViewById(R.id.jb);
        watermarkView = rootView.findViewById(R.id.ov);
        appBarLayout = rootView.findViewById(R.id.bo);
        firstButton = rootView.findViewById(R.id.l3);
        secondButton = rootView.findViewById(R.id.ka);
        thirdButton = rootView.findViewById(R.id.ld);
    }

    /**
     * Gives all three buttons the same enabled state in one call.
     */
    public final void setButtonsEnabled(boolean enabled) {
        firstButton.setEnabled(enabled);
        secondButton.setEnabled(enabled);
        thirdButton.setEnabled(enabled);
    }
}
