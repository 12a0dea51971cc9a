/*
 * Abstract View that lays out CheckableItem objects in a grid, draws a border and check mark on
 * checked ones, and leaves each item's own drawing to drawItem. onMeasure derives the column
 * count, column offset and row count from the width, and onDraw and onTap both reuse those values.
 * Drawn positions and tap hits therefore line up only after a measure pass. A single tap checks
 * one item, unchecks the previous one and notifies the OnItemCheckedListener; setSelectedIndex
 * does the same without notifying. SavedState writes the selected index after the parent state.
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

import com.welsavex.tofuknife.R;

import java.util.Collections;
import java.util.List;

public abstract class PaletteView<T extends CheckableItem> extends View {

	public static class SavedState extends BaseSavedState {

		public final int selectedIndex;

		protected SavedState(Parcelable superState, int colorIndex) {
			super(superState);
			this.selectedIndex = colorIndex;
		}

		protected SavedState(Parcel in) {
			super(in);
			selectedIndex = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(selectedIndex);
		}
	}

	public interface OnItemCheckedListener<T extends CheckableItem> {
		void onCheckedItem(T item);
	}

	/**
	 * marginTop and spacing load the same dimension, so the vertical step used by onDraw and onTap
	 * matches the gaps onMeasure counts in the height.
	 */
	protected final int marginTop;
	protected final int spacing;
	protected final int itemSize;
	protected final int cornerRadius;
	/**
	 * Distance the checked border extends beyond each side of an item.
	 */
	protected final int checkOutset;
	protected final int strokeWidth;
	protected final int strokeColor;

	protected final Paint paint;
	protected List<T> items;
	private int columnCount;
	private int columnOffset;
	private int rowCount;
	/**
	 * Loaded on the first check-mark draw and recycled on detach; getCheckBitmap loads it again
	 * when needed.
	 */
	protected Bitmap checkBitmap;
	protected OnItemCheckedListener<T> listener;
	protected final GestureDetector gestureDetector;
	/**
	 * -1 means nothing is selected. The field can hold an index outside items after
	 * setSelectedIndex or setItems, so every read range-checks it.
	 */
	protected int selectedIndex;

	public PaletteView(Context context) {
		this(context, null);
	}

	public PaletteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Logger.debug("PaletteView()");
		Resources res = getResources();
		marginTop = res.getDimensionPixelSize(R.dimen.c0);
		spacing = res.getDimensionPixelSize(R.dimen.c0);
		itemSize = res.getDimensionPixelSize(R.dimen.c1);
		cornerRadius = res.getDimensionPixelSize(R.dimen.bx);
		checkOutset = res.getDimensionPixelSize(R.dimen.bz);
		strokeWidth = res.getDimensionPixelSize(R.dimen.c2);
		strokeColor = ContextCompat.getColor(context, R.color.ag);

		paint = new Paint();
		items = Collections.emptyList();
		GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

			// Returning true from onDown keeps GestureDetector tracking the gesture; otherwise
			// onSingleTapUp would never be reported.
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onTap(e);
				return true;
			}
		};
		gestureDetector = new GestureDetector(context, gestureListener);
		selectedIndex = -1;
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Before the first measure, or when the width fits no column, nothing is drawn; this also
		// avoids i % 0.
		if (columnCount == 0) {
			return;
		}
		int itemCount = items.size();
		float x, y;
		x = y = 0;
		for (int i = 0; i < itemCount; ++i) {
			// With 3 columns, items 0, 3 and 6 start rows, where x resets to columnOffset and y
			// advances by marginTop + itemSize. For example, item 4 lands at x = 2*columnOffset +
			// itemSize, y = 2*marginTop + itemSize.
			if (i % columnCount == 0) {
				x = columnOffset;
				if (i < columnCount) {
					y = marginTop;
				} else {
					y += (marginTop + itemSize);
				}
			} else {
				x += (itemSize + columnOffset);
			}
			float right = x + itemSize;
			float bottom = y + itemSize;
			T checkableItem = items.get(i);
			if (checkableItem.checked) {
				drawBorder(canvas, (int) x - checkOutset, (int) y - checkOutset, (int) right + checkOutset, (int) bottom + checkOutset);
			}
			drawItem(canvas, checkableItem, (int) x, (int) y);
			drawCheckMark(canvas, checkableItem, (int) x, (int) y, (int) right, (int) bottom);
		}
	}

	protected void drawBorder(Canvas canvas, int left, int top, int right, int bottom) {
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(strokeColor);
		canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
	}

	protected void drawCheckMark(Canvas canvas, T item, int left, int top, int right, int bottom) {
		if (!item.checked) {
			return;
		}
		Bitmap checkMark = getCheckBitmap();
		// Centers the bitmap in the cell; a 48 px cell and a 24 px bitmap place it 12 px in from
		// the left and top.
		float checkMarkLeft = left + (itemSize - checkMark.getWidth()) / 2F;
		float checkMarkTop = top + (itemSize - checkMark.getHeight()) / 2F;
		canvas.drawBitmap(checkMark, checkMarkLeft, checkMarkTop, null);
	}

	protected Bitmap getCheckBitmap() {
		if (checkBitmap != null) {
			return checkBitmap;
		}
		return checkBitmap = BitmapUtils.getBitmap(R.drawable.bs);
	}

	protected void releaseBitmap() {
		if (checkBitmap != null && !checkBitmap.isRecycled()) {
			checkBitmap.recycle();
		}
		checkBitmap = null;
	}

	protected abstract void drawItem(Canvas canvas, T item, int x, int y);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredWidth = getMeasuredWidth();
		// Each column takes itemSize plus one gap, with one extra gap closing the row, and
		// leftover width is shared among the columnCount+1 gaps. Example: width 1080, itemSize 100
		// and spacing 20 give (1080-20)/120 = 8 columns and an offset of 20 + (1080-800-180)/9 =
		// 31.
		columnCount = (measuredWidth - spacing) / (itemSize + spacing);
		columnOffset = spacing + (measuredWidth - columnCount * itemSize - spacing * (columnCount + 1)) / (columnCount + 1);
		// rowCount is the ceiling of items over columns: 20 items in 8 columns give 3 rows and a
		// height of 3*100 + 4*20 = 380. With no columns the height is just one spacing.
		rowCount = columnCount == 0 ? 0 : (int) Math.ceil(items.size() / (float) columnCount);
		int measuredHeight = itemSize * rowCount + (rowCount + 1) * spacing;
		setMeasuredDimension(measuredWidth, measuredHeight);
		Logger.debug("gradients view w: %d, h: %d, rows: %d, spanCount: %d", measuredWidth, measuredHeight, rowCount, columnCount);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	protected final void onTap(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		int action = event.getAction();
		Logger.debug("x: %f, y: %f, action: %d", x, y, action);

		int col = -1;
		float x0 = 0;
		// Walks the same column positions onDraw uses; a tap in a gap leaves col at -1 and is
		// ignored.
		for (int i = 0; i < columnCount; i ++) {
			x0 += columnOffset;
			if (x >= x0 && x <= x0 + itemSize) {
				col = i;
				break;
			}
			x0 += itemSize;
		}
		Logger.debug("col: %d", col);
		if (col == -1) {
			return;
		}

		int row = -1;
		float y0 = 0;
		for (int i = 0; i < rowCount; i ++) {
			y0 += marginTop;
			if (y >= y0 && y <= y0 + itemSize) {
				row = i;
				break;
			}
			y0 += itemSize;
		}
		Logger.debug("row: %d", row);
		if (row == -1) {
			return;
		}

		// Empty cells in a partial last row map past the list and are ignored; with 20 items in 8
		// columns, row 2 col 5 gives index 21.
		int index = row * columnCount + col;
		if (index >= items.size()) {
			return;
		}

		T checkableItem = items.get(index);
		// Tapping the already selected item neither unchecks it nor notifies the listener again.
		if (selectedIndex == index) {
			return;
		}
		if (selectedIndex >= 0 && selectedIndex < items.size()) {
			T selectedItem = items.get(selectedIndex);
			selectedItem.checked = false;
		}
		selectedIndex = index;
		checkableItem.checked = true;
		invalidate();
		if (listener != null) {
			listener.onCheckedItem(checkableItem);
		}
	}

	/**
	 * Unlike onTap, this never notifies the listener. An out-of-range index clears the visible
	 * check but is still stored.
	 */
	public void setSelectedIndex(int index) {
		if (selectedIndex == index) {
			return;
		}
		if (selectedIndex >= 0 && selectedIndex < items.size()) {
			T preSelected = items.get(selectedIndex);
			preSelected.checked = false;
		}
		if (index >= 0 && index < items.size()) {
			T checkableItem = items.get(index);
			checkableItem.checked = true;
		}
		selectedIndex = index;
		invalidate();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setOnChangedListener(OnItemCheckedListener<T> listener) {
		this.listener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Recycles the check bitmap when the view leaves the window; a later draw loads it again
		// through BitmapUtils.getBitmap.
		releaseBitmap();
	}

	/**
	 * Only swaps the list. The grid size changes on the next measure, and selectedIndex is kept,
	 * not re-applied to the new items.
	 */
	public void setItems(List<T> items) {
		this.items = items;
	}
}
