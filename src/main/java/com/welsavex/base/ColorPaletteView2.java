/*
 * Colour palette built on BasePaletteView that fills each cell with its item's colour, outlines
 * white cells so they show against a light background, and chooses a light or dark check mark from
 * the item's isDark flag. It caches a second, dark check bitmap next to the base class's light one
 * and releases both together. Instance state is saved as a ColorPaletteViewState and restored
 * through BasePaletteView.restoreState.
 */
package com.welsavex.base;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

public final class ColorPaletteView2 extends BasePaletteView<ColorPaletteItem> {

  /**
   * Stroke width of the outline drawn around white cells, read from resources once in the
   * constructor.
   */
  private final int innerStrokeWidth;
  private final int strokeColor;
  /**
   * Lazily loaded check mark used for items that are not dark; cleared by releaseBitmap.
   */
  private Bitmap darkCheckBitmap;

  /**
   * Paints one cell with a fresh fill paint, as a circle in circle mode or a rounded rectangle
   * otherwise, and then strokes the same shape when the colour is white.
   */
  @Override
  protected final void drawCell(final Canvas canvas, final ColorPaletteItem item, final int left,
      final int top, final int right, final int bottom) {
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(item.color);
    final float radius = getRadius();
    // These two values are the cell's centre x and y, not radii.
    final float cellRadius = left + radius;
    final float cellRadius2 = top + radius;
    if (circleMode) {
      canvas.drawCircle(cellRadius, cellRadius2, radius, paint);
    } else {
      canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
    }
    // 给白色色块加上边框
    if (Color.WHITE == item.color || 0x00FFFFFF == item.color) {
      paint.setStrokeWidth(innerStrokeWidth);
      paint.setStyle(Paint.Style.STROKE);
      paint.setColor(strokeColor);
      if (circleMode) {
        canvas.drawCircle(cellRadius, cellRadius2, radius, paint);
      } else {
        canvas.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint);
      }
    }
  }

  /**
   * The only public constructor; it passes a null AttributeSet on to the private one.
   */
  public ColorPaletteView2(Context context) {
    this(context, null);
  }

  private ColorPaletteView2(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    final Resources resources = context.getResources();
    innerStrokeWidth = resources.getDimensionPixelSize(R.dimen.cp_cell_inner_stroke_width);
    strokeColor = ContextCompat.getColor(context, R.color.cp_ceil_stroke_color);
  }

  /**
   * Dark items get the base class's light check mark and all others the dark one, so the mark
   * contrasts with the cell colour.
   */
  @Override
  protected final Bitmap getCheckBitmap(final ColorPaletteItem item) {
    if (item.isDark) {
      return super.getCheckBitmap(item);
    }
    return getCheckDarkBitmap();
  }

  private Bitmap getCheckDarkBitmap() {
    if (darkCheckBitmap != null) {
      return darkCheckBitmap;
    }
    darkCheckBitmap = BitmapUtils.getBitmap(R.drawable.cp_ic_check_dark_item);
    return darkCheckBitmap;
  }

  /**
   * Recycles the dark bitmap after the base class recycles its own, and nulls the field even if it
   * was already recycled.
   */
  @Override
  protected final void releaseBitmap() {
    super.releaseBitmap();
    final Bitmap bitmap = this.darkCheckBitmap;
    if (bitmap != null && !bitmap.isRecycled()) {
      this.darkCheckBitmap.recycle();
    }
    this.darkCheckBitmap = null;
  }

  /**
   * Saves selection index, cell size, circle mode and both spacings alongside the superclass
   * state.
   */
  @Override
  protected final Parcelable onSaveInstanceState() {
    final Parcelable superState = super.onSaveInstanceState();
    return new ColorPaletteViewState(superState, this.selectedIndex, this.cellSize, this.circleMode,
        this.verticalSpace, minHorizontalSpace);
  }

  /**
   * Any other state type, including null, goes to the superclass unchanged; otherwise the
   * superclass gets its wrapped state back before the saved fields are copied onto this view.
   */
  @Override
  protected final void onRestoreInstanceState(final Parcelable state) {
    if (!(state instanceof ColorPaletteViewState)) {
      super.onRestoreInstanceState(state);
      return;
    }
    final ColorPaletteViewState ss = (ColorPaletteViewState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    restoreState(this, ss);
  }


  /**
   * Subtype of PaletteViewState with its own CREATOR so that Parcel reads rebuild this exact
   * class; its fields and write order are the base class's.
   */
  static final class ColorPaletteViewState extends PaletteViewState {

    ColorPaletteViewState(final Parcelable superState, final int selectedIndex, final int cellSize,
        final boolean circleMode, final int verticalSpace, final int minHorizontalSpace) {
      super(superState, selectedIndex, cellSize, circleMode, verticalSpace, minHorizontalSpace);
    }

    ColorPaletteViewState(final Parcel source) {
      super(source);
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
      super.writeToParcel(out, flags);
    }

    public static final Parcelable.Creator<ColorPaletteViewState> CREATOR =
        new Parcelable.Creator<ColorPaletteViewState>() {

          @Override
          public final ColorPaletteViewState createFromParcel(final Parcel source) {
            return new ColorPaletteViewState(source);
          }

          @Override
          public final ColorPaletteViewState[] newArray(final int size) {
            return new ColorPaletteViewState[size];
          }
        };
  }
}
