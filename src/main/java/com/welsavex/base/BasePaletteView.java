/*
 * Custom View that lays out a list of PaletteItem cells in a centred grid, draws a highlight ring
 * and a check mark on checked cells, and turns taps into a single selection. onMeasure derives
 * columnCount, horizontalPadding and rowCount from the measured width, and onDraw and onCellTapped
 * both reuse that geometry, so they only match the items after a measure pass. Selection is held
 * twice, as selectedIndex and as each item's checked flag, and both the tap path and
 * setSelectedIndex update the two together. Subclasses paint each cell in drawCell and save state
 * through PaletteViewState and restoreState.
 */
package com.welsavex.base;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * 色板视图基类
 */
public abstract class BasePaletteView<T extends PaletteItem> extends View {

  /**
   * Saved-state record for the palette; the read order in the Parcel constructor must match
   * writeToParcel exactly: selectedIndex, cellSize, circleMode as one byte, verticalSpace, then
   * minHorizontalSpace.
   */
  static class PaletteViewState extends BaseSavedState {

    final int selectedIndex;
    final int cellSize;
    final boolean circleMode;
    final int verticalSpace;
    final int minHorizontalSpace;

    PaletteViewState(final Parcelable superState, final int selectedIndex, final int cellSize,
        final boolean circleMode, final int verticalSpace, final int minHorizontalSpace) {
      super(superState);
      this.selectedIndex = selectedIndex;
      this.cellSize = cellSize;
      this.circleMode = circleMode;
      this.verticalSpace = verticalSpace;
      this.minHorizontalSpace = minHorizontalSpace;
    }

    PaletteViewState(final Parcel in) {
      super(in);
      this.selectedIndex = in.readInt();
      this.cellSize = in.readInt();
      // Any nonzero byte reads back as true; writeToParcel only ever writes 0 or 1.
      this.circleMode = in.readByte() != 0;
      this.verticalSpace = in.readInt();
      this.minHorizontalSpace = in.readInt();
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.selectedIndex);
      out.writeInt(this.cellSize);
      out.writeByte((byte) (circleMode ? 1 : 0));
      out.writeInt(this.verticalSpace);
      out.writeInt(this.minHorizontalSpace);
    }
  }

  /**
   * Every touch reaches this detector through onTouchEvent; its listener turns a completed single
   * tap into onCellTapped.
   */
  protected final GestureDetector gestureDetector;

  /**
   * Set only in onMeasure; zero makes onDraw draw nothing and makes onCellTapped find no column.
   */
  private int columnCount;
  private int rowCount;
  protected Bitmap checkBitmap;
  protected final Paint paint;

  protected int cellSize;

  protected int cornerRadius;

  protected int verticalSpace;

  /**
   * 水平方向上，每个方块的最小间距。
   */
  protected int minHorizontalSpace;

  /**
   * Gap between a cell and its highlight ring; onDraw and onMeasure also add it to every vertical
   * gap between rows.
   */
  protected int cellMargin;

  protected int strokeWidth;

  /**
   * 圆形模式？
   */
  protected boolean circleMode;
  /**
   * -1 on construction; any value outside the items' range means nothing is selected.
   */
  protected int selectedIndex;
  protected int highlightColor;

  /**
   * Never null, because setItems swaps null for an empty list; the list is kept as passed, and the
   * checked flags of its items are changed in place.
   */
  protected List<T> items;

  protected OnCheckedItemListener<T> checkedListener;
  protected OnSameItemClickListener<T> sameItemListener;
  // 水平方向的真实内部间距
  private int horizontalPadding;

  /**
   * Defaults for every size and the highlight colour come from dimension and colour resources; the
   * setters below can override some of them afterwards.
   */
  public BasePaletteView(final Context context, final AttributeSet attrs) {
    super(context, null);
    final Resources resources = getResources();
    this.verticalSpace = resources.getDimensionPixelSize(R.dimen.cp_cell_vertical_space);
    this.minHorizontalSpace = resources.getDimensionPixelSize(R.dimen.cp_cell_min_horizontal_space);
    this.cellSize = resources.getDimensionPixelSize(R.dimen.cp_cell_size);
    this.cornerRadius = resources.getDimensionPixelSize(R.dimen.cp_cell_corner);
    this.cellMargin = resources.getDimensionPixelSize(R.dimen.cp_cell_margin);
    this.strokeWidth = resources.getDimensionPixelSize(R.dimen.cp_cell_stroke_width);
    this.highlightColor = ContextCompat.getColor(context, R.color.cp_cell_stroke_highlight_color);
    this.paint = new Paint();
    items = Collections.emptyList();
    gestureDetector = new GestureDetector(context, getSimpleOnGestureListener());
    this.selectedIndex = -1;
  }

  /**
   * This setter and the two below only store the value; it takes effect at the next measure and
   * draw.
   */
  public void setCellSize(final int cellSize) {
    this.cellSize = cellSize;
  }

  public void setVerticalSpace(final int verticalSpace) {
    this.verticalSpace = verticalSpace;
  }

  public void setMinHorizontalSpace(int minHorizontalSpace) {
    this.minHorizontalSpace = minHorizontalSpace;
  }

  private GestureDetector.SimpleOnGestureListener getSimpleOnGestureListener() {

    return new GestureDetector.SimpleOnGestureListener() {

      // Returning true for the down event makes the view claim the gesture, so the detector
      // receives the later events it needs to report onSingleTapUp.
      @Override
      public boolean onDown(final MotionEvent e) {
        return true;
      }

      @Override
      public final boolean onSingleTapUp(MotionEvent ev) {
        onCellTapped(ev);
        return true;
      }
    };
  }

  public List<T> getItems() {
    return items;
  }

  /**
   * Walks items in row-major order and keeps a running left/top cursor, so cell positions follow
   * the same formulas onMeasure used for the height. Example with verticalSpace 8, cellMargin 2
   * and cellSize 40: row 0 starts at top 10, and each later row adds 8+2+40, giving 60, 110 and so
   * on.
   */
  @Override
  protected void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    if (0 == this.columnCount) {
      // 对于空色板，什么都不做
      return;
    }

    int left = 0;
    int top = 0;
    for (int i = 0; i < items.size(); ++i) {
      if (i % columnCount == 0) {
        // column 1
        left = this.horizontalPadding;
        int cellPadding;
        if (i < columnCount) {
          // row 1
          cellPadding = this.verticalSpace + this.cellMargin;
        } else {
          cellPadding = this.verticalSpace + cellMargin + cellSize;
        }
        top += cellPadding;

      } else {
        // Later columns step right by one gap plus one cell width from the previous cell's left
        // edge.
        left += this.horizontalPadding + cellSize;
      }
      final int right = left + cellSize;
      final int bottom = top + cellSize;

      final T item = items.get(i);
      if (item.checked) {
        // 成员是勾选状态，画高亮框
        final int l1 = left - cellMargin;
        final int t1 = top - cellMargin;
        final int r1 = right + cellMargin;
        final int b1 = bottom + cellMargin;

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(highlightColor);
        // 画边框
        if (circleMode) {
          final float radius = getCellRadius();
          canvas.drawCircle(l1 + radius, t1 + radius, radius, paint);
        } else {
          canvas.drawRoundRect(l1, t1, r1, b1, cornerRadius, cornerRadius, paint);
        }
      }

      // 画色块
      drawCell(canvas, item, left, top, right, bottom);

      if (item.checked) {
        // 是选定的，画出勾
        // 以图像中心为中心点
        final Bitmap checkBitmap = getCheckBitmap(item);
        // Centres the check bitmap on the cell, e.g. cellSize 40 with a 24-pixel bitmap gives an
        // offset of 8 on each axis.
        final float checkLeft = left + (cellSize - checkBitmap.getWidth()) / 2f;
        final float checkTop = top + (cellSize - checkBitmap.getHeight()) / 2f;
        paint.reset();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(checkBitmap, checkLeft, checkTop, paint);
      }
    }
  }

  /**
   * 画色块。
   *
   * @param canvas canvas
   * @param item   palette item
   * @param left   left position
   * @param top    top position
   * @param right  right position
   * @param bottom bottom position
   */
  protected abstract void drawCell(final Canvas canvas, final T item, final int left,
      final int top, final int right, final int bottom);

  /**
   * 获取对勾图像，子类可以重写。
   */
  protected Bitmap getCheckBitmap(final T item) {
    // Loads the bitmap on first use and caches it in checkBitmap until releaseBitmap clears the
    // cache, after which the next draw loads it again.
    if (checkBitmap != null) {
      return checkBitmap;
    }
    checkBitmap = BitmapUtils.getBitmap(R.drawable.cp_ic_check_light_item);
    return checkBitmap;
  }

  /**
   * Runs from onDetachedFromWindow; the field is nulled even when the bitmap was already recycled,
   * so getCheckBitmap never hands back a recycled instance.
   */
  protected void releaseBitmap() {
    if (null != checkBitmap && !checkBitmap.isRecycled()) {
      checkBitmap.recycle();
    }
    checkBitmap = null;
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // An empty list measures as 0×0 and leaves columnCount and rowCount at their previous values.
    if (items.isEmpty()) {
      // 内容为空。
      setMeasuredDimension(0, 0);
      return;
    }
    final int width = getMeasuredWidth();
    final int minHorizontalPadding = this.minHorizontalSpace;
    // Fits as many cells as possible with a minimum gap before each column and one after the last.
    // Example: width 400, minHorizontalSpace 16, cellSize 40 gives (400−16)/56 = 6 columns; the 48
    // pixels left after 6 cells and 7 minimum gaps are spread as 48/7 = 6 extra per gap, so
    // horizontalPadding is 22.
    columnCount = (width - minHorizontalPadding) / (cellSize + minHorizontalPadding);
    horizontalPadding =
        (width - cellSize * columnCount - minHorizontalPadding * (columnCount + 1))
            / (columnCount + 1)
            + minHorizontalPadding;
    // Rounds up so a partly filled last row still counts, e.g. 13 items in 6 columns give 3 rows;
    // a width too narrow for one column gives 0 rows.
    rowCount = columnCount == 0 ? 0 : (int) Math.ceil((float) items.size() / (float) columnCount);
    // One cell height per row plus a verticalSpace+cellMargin gap above every row and below the
    // last; this matches the top offsets used in onDraw.
    final int height = cellSize * rowCount + (verticalSpace + this.cellMargin) * (rowCount + 1);
    setMeasuredDimension(width, height);
  }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    return gestureDetector.onTouchEvent(event);
  }

  /**
   * Finds the column and then the row by stepping through the same offsets onDraw uses; cell edges
   * count as hits, and a tap in any gap leaves col or row at -1 and is dropped.
   */
  protected final void onCellTapped(final MotionEvent event) {
    final float left = event.getX();
    final float top = event.getY();
    final int action = event.getAction();
    Logger.debug("x: %f, y: %f, action: %d", left, top, action);
    float currentColLeft = 0;
    int col = -1;
    for (int i = 0; i < columnCount; ++i) {
      final float iLeft = currentColLeft + horizontalPadding;
      if (left >= iLeft && left <= (iLeft + cellSize)) {
        // 在这一列
        col = i;
        break;
      }
      currentColLeft = iLeft + cellSize;
    }
    Logger.debug("col: %d", col);
    if (col == -1) {
      return;
    }

    float currentRowTop = 0;
    int row = -1;
    for (int i = 0; i < rowCount; ++i) {
      final float iTop = currentRowTop + (this.verticalSpace + this.cellMargin);
      if (top >= iTop && top <= (iTop + cellSize)) {
        // 在这一行
        row = i;
        break;
      }
      currentRowTop = iTop + cellSize;
    }
    Logger.debug("row: %d", row);
    if (row == -1) {
      return;
    }
    // A hit in the empty tail of the last row gives an index past the list, e.g. row 2 and column
    // 3 in a 6-column grid of 13 items is 15, and it is ignored.
    final int index = row * columnCount + col;
    if (index >= items.size()) {
      return;
    }

    final T item = items.get(index);
    // Tapping the cell that is already selected changes nothing and notifies no listener.
    if (this.selectedIndex == index) {
      // 点的是同一个
      return;
    }

    if (this.selectedIndex >= 0 && this.selectedIndex < items.size()) {
      // 上次选定的取消勾选。
      final T preItem = items.get(this.selectedIndex);
      preItem.setChecked(false);
    }

    // State is fully updated and a redraw requested before the listener runs, so the listener sees
    // the new selection.
    this.selectedIndex = index;
    item.checked = true;

    invalidate();

    if (null != checkedListener) {
      checkedListener.onCheckedItem(item);
    }
  }

  /**
   * 选定指定项。
   *
   * @param index 要选择的项的索引，传递非法索引为不选择任何项
   */
  public void setSelectedIndex(final int index) {
    // Unlike a tap, this does not call checkedListener; an out-of-range index unchecks the
    // previous item and is stored as-is, which reads as no selection.
    if (index == this.selectedIndex) {
      return;
    }

    // 取消上次项编号的勾选。
    if (this.selectedIndex >= 0 && this.selectedIndex < items.size()) {
      final T preItem = items.get(this.selectedIndex);
      preItem.setChecked(false);
    }

    // 选中。
    if (index >= 0 && index < items.size()) {
      final T curItem = items.get(index);
      curItem.setChecked(true);
    }

    this.selectedIndex = index;
    invalidate();
  }

  public int getSelectedIndex() {
    return this.selectedIndex;
  }

  public float getRadius() {
    return cellSize / 2f;
  }

  public void setCircle(boolean circleMode) {
    this.circleMode = circleMode;
  }

  public interface OnCheckedItemListener<T extends PaletteItem> {

    void onCheckedItem(T item);
  }

  public interface OnSameItemClickListener<T extends PaletteItem> {

  }

  /**
   * Radius of the highlight ring, half a cell plus cellMargin.
   */
  public float getCellRadius() {
    return getRadius() + cellMargin;
  }

  public void setOnChangedListener(final OnCheckedItemListener<T> l) {
    this.checkedListener = l;
  }

  public void setOnClickSameItemListener(final OnSameItemClickListener<T> l) {
    this.sameItemListener = l;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    releaseBitmap();
  }

  /**
   * 恢复部分状态到 paletteView。
   *
   * @param paletteView 要恢复状态的 palette view
   * @param state       状态
   */
  public static void restoreState(final BasePaletteView paletteView,
      final PaletteViewState state) {
    // Writes the saved values straight into the fields without a redraw or relayout, so they take
    // effect at the next measure and draw; the items' checked flags are left untouched.
    paletteView.selectedIndex = state.selectedIndex;
    paletteView.cellSize = state.cellSize;
    paletteView.circleMode = state.circleMode;
    paletteView.minHorizontalSpace = state.minHorizontalSpace;
  }

  /**
   * 设置数据项。
   *
   * @param items 数据项，可以为空
   */
  public void setItems(final List<T> items) {
    // Neither remeasures nor redraws; columnCount and rowCount stay as computed for the previous
    // list until the next onMeasure, and selectedIndex is kept.
    this.items = items == null ? Collections.emptyList() : items;
  }
}
