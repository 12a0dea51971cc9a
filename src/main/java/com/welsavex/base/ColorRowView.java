package com.welsavex.base;

import android.content.Context;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welsavex.tofuknife.R;

/**
 * The colour palette, scrolling, with a button on its right for a custom colour.
 */
public final class ColorRowView extends ConstraintLayout {
  public ColorRowView(Context context) {
    super(context);
    addButton = new MaterialButton(context);
    addButton.setId(generateViewId());
    addButton.setText(R.string.watermark_custom_color);
    ConstraintLayout.LayoutParams buttonLp = new ConstraintLayout.LayoutParams(-2, -2);
    buttonLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    buttonLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    buttonLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    buttonLp.rightMargin = DimenUtils.dpToPx(8f);
    addView(addButton, buttonLp);

    colorPalette = new ColorPaletteView2(context);
    colorPalette.setId(generateViewId());
    // The palette scrolls, as custom colours make it grow. Width and height 0 between the parent
    // and the button give it the rest of the row.
    ScrollView scroller = new ScrollView(context);
    scroller.addView(colorPalette, new ScrollView.LayoutParams(-1, -2));
    ConstraintLayout.LayoutParams paletteLp = new ConstraintLayout.LayoutParams(0, 0);
    paletteLp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    paletteLp.rightToLeft = addButton.getId();
    paletteLp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    paletteLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    addView(scroller, paletteLp);
  }

  public final ColorPaletteView2 colorPalette;
  public final MaterialButton addButton;
}
