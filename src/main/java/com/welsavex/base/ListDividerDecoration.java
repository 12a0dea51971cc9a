/*
 * Draws a divider drawable after each visible RecyclerView child and reserves room for it.
 * getItemOffsets adds the drawable's intrinsic height below each item, and onDraw paints the
 * drawable into that reserved strip. Orientation 1 gives horizontal dividers under items; any
 * other value gives vertical ones at each item's right edge, sized by the intrinsic width. If the
 * drawable is null, no space is reserved and nothing is drawn.
 */
package com.welsavex.base;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于在 {@link RecyclerView} 中绘制一个 divider.
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
  private Drawable divider; // 要绘制的 divider.
  private final Rect bounds = new Rect(); // 用于缓存 divider 的边界.
  private int orientation; // divider 所对应的方向, 1 为竖直方向.

  /**
   * @param context 用于获取资源.
   */
  public ListDividerDecoration(Context context) {
    divider = ContextCompat.getDrawable(context, R.drawable.vv_divider);
    orientation = 1;
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
    // Either null ends the call before the canvas is saved, so save and restore stay paired.
    if (layoutManager == null || divider == null) return;

    if (orientation == 1) {
      canvas.save();

      int left = 0;
      int right = parent.getWidth();

      // When the RecyclerView clips to its padding, dividers span only the content width. The
      // canvas is also clipped, so dividers of children scrolled into the padding are not drawn
      // there.
      if (parent.getClipToPadding()) {
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        canvas.clipRect(
            left,
            parent.getPaddingTop(),
            right,
            parent.getHeight() - parent.getPaddingBottom());
      }

      for (int i = 0, count = parent.getChildCount(); i < count; i++) {
        View child = parent.getChildAt(i);

        parent.getDecoratedBoundsWithMargins(child, bounds);

        // bounds.bottom already includes the offset from getItemOffsets, so the divider fills
        // exactly that strip. With an intrinsic height of 2 and a bottom of 120, it covers 118 to
        // 120. Adding translationY keeps the divider with a child that is being animated.
        int bottom = bounds.bottom + Math.round(child.getTranslationY());
        int top = bottom - divider.getIntrinsicHeight();

        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
      }

      // Restoring removes the padding clip, so later drawing on this canvas is not limited by it.
      canvas.restore();
    } else {
      canvas.save();

      int top = 0;
      int bottom = parent.getHeight();

      if (parent.getClipToPadding()) {
        top = parent.getPaddingTop();
        bottom = parent.getHeight() - parent.getPaddingBottom();
        canvas.clipRect(
            parent.getPaddingLeft(),
            top,
            parent.getWidth() - parent.getPaddingRight(),
            bottom);
      }

      for (int i = 0, count = parent.getChildCount(); i < count; i++) {
        View child = parent.getChildAt(i);

        // The same scheme turned sideways: the divider covers the intrinsic width just inside each
        // child's right decorated edge, shifted by translationX.
        parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

        int right = bounds.right + Math.round(child.getTranslationX());
        int left = right - divider.getIntrinsicWidth();

        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
      }

      canvas.restore();
    }
  }

  @Override public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Zero offsets match onDraw, which draws nothing without a drawable.
    if (divider == null) {
      outRect.set(0, 0, 0, 0);
      return;
    }
    if (orientation == 1) {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }
}
