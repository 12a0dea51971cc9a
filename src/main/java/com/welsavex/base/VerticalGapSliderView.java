/*
 * Holds a single Material Slider with its value label hidden, stretched across the container less
 * 8dp on each side and centered vertically. Unlike AlphaSliderView it sets no range or start
 * value, so it keeps the Slider defaults.
 */
package com.welsavex.base;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

public final class VerticalGapSliderView extends ConstraintLayout {
  public VerticalGapSliderView(Context context) {
    super(context);
    slider = new Slider(context);
    slider.setId(generateViewId());
    slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
    // Width 0 is match-constraint: the slider fills the space between its left and right parent
    // anchors.
    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, -2);
    lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.leftMargin = DimenUtils.dpToPx(8f);
    lp.rightMargin = DimenUtils.dpToPx(8f);
    addView(slider, lp);
  }

  public final Slider slider;
}
