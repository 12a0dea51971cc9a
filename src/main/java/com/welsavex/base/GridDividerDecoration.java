/*
 * Draws one-pixel grey lines between RecyclerView items: a horizontal line along the bottom of
 * each item outside the last row, and a vertical line at the end side of each item outside the
 * last column. Rows and columns are derived from adapter positions and spanCount, which the
 * constructor fixes at 1.
 */
package com.welsavex.base;

import androidx.core.view.ViewCompat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
  private final Paint paint = new Paint();
  private final Rect bounds = new Rect();
  private final int spanCount;

  public GridDividerDecoration() {
    paint.setColor(0xFFCFCFCF);
    paint.setStrokeWidth(1);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    
    spanCount = 1;
  }

  @Override public final void onDraw(Canvas canvas, RecyclerView parent) {
    int itemCount = Objects.requireNonNull(parent.getAdapter()).getItemCount();
    int count = parent.getChildCount();
    // This throws if the RecyclerView has no adapter. offset is the number of items in the last
    // row. With a span count of 3, 7 items give 7 % 3 = 1, so only position 6 is skipped. 6 items
    // give offset 3, so positions 3 to 5 are skipped.
    int offset = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;

    // 除最后一行外, 在每个 item 的底部画横线.
    for (int i = 0; i < count; i++) {
      View child = parent.getChildAt(i);

      if (parent.getChildAdapterPosition(child) >= itemCount - offset) continue;

      // Decorated bounds include the item's decoration offsets and margins, so the line runs along
      // the outer edge of that area.
      parent.getDecoratedBoundsWithMargins(child, bounds);

      float top = bounds.bottom;
      float left = bounds.left;
      float right = bounds.right;

      canvas.drawLine(left, top, right, top, paint);
    }

    int childCount = parent.getChildCount();
   
    int layoutDirection = ViewCompat.getLayoutDirection(parent);
   boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;

    // 除每行最后一列外, 在 item 的右侧 (RTL 时为左侧) 画竖线.
    for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);

      // A position whose remainder is spanCount - 1 is the last in its row. With a span count of
      // 3, that is positions 2, 5, 8 and so on.
      if (position % spanCount == spanCount - 1) continue;

      parent.getDecoratedBoundsWithMargins(child, bounds);

      float left = bounds.right;

      // In right-to-left layouts the end of a row is on the left, so the line moves to the item's
      // left edge.
      if (isRtl) left = bounds.left;

      float top = bounds.top;
      float bottom = bounds.bottom;

      canvas.drawLine(left, top, left, bottom, paint);
    }
  }
}
