/*
 * Single-line text row: a TextView with a hint, 18sp black text and a drawable background, cut
 * with an ellipsis at the end when too long. It fills the width between 16dp margins and is
 * centered vertically.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavex.tofuknife.R;

public final class TextRowView extends ConstraintLayout {
  public TextRowView(Context context) {
    super(context);
    label = new TextView(context);
    label.setId(generateViewId());
    label.setHint(R.string.kz);
    label.setTextSize(18f);
    label.setTextColor(Color.BLACK);
    label.setBackgroundResource(R.drawable.al);
    label.setMaxLines(1);
    label.setEllipsize(TextUtils.TruncateAt.END);
    // Padding runs left, top, right, bottom, each passed through DimenUtils.dpToPx: 8, 12, 24 and
    // 12, so the right side has three times the left's room.
    label.setPadding(DimenUtils.dpToPx(8f),
        DimenUtils.dpToPx(12f),
        DimenUtils.dpToPx(24f),
        DimenUtils.dpToPx(12f));
    // Width 0 with both sides anchored to the parent stretches the label between the margins; -2
    // wraps its height.
    ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, -2);
    lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    lp.leftMargin = DimenUtils.dpToPx(16f);
    lp.rightMargin = DimenUtils.dpToPx(16f);
    addView(label, lp);
  }

  public final TextView label;
}
