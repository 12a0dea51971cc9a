/*
 * Wraps one Material Slider in a ConstraintLayout, with a range of 0 to 255, a start value of 60
 * and the value label hidden. The slider spans the parent's width less 8dp on each side and is
 * centered vertically.
 */
package com.welsavex.base;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

public final class AlphaSliderView extends ConstraintLayout {
  public AlphaSliderView(Context context) {
    super(context);
    slider = new Slider(context);
    slider.setId(generateViewId());
    slider.setValueTo(255);
    slider.setValue(60);
    slider.setValueFrom(0);
    slider.setLabelBehavior(LabelFormatter.LABEL_GONE);
    // A width of 0 with both sides anchored to the parent makes the slider fill the space between
    // the margins; -2 is WRAP_CONTENT for the height.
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
