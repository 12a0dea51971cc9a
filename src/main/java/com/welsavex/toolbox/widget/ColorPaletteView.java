/*
 * Renders a PaletteView of ColorItem entries as filled circles with a stroke ring and adds no
 * separate border. A checked white item gets a dark check bitmap centred on it, while other
 * checked items use the parent's check mark. The dark bitmap is loaded on first use and cached
 * until releaseBitmap recycles it. Instance state carries the selected index and the full item
 * list, so a restored view shows the same colors and selection.
 */
package com.welsavex.toolbox.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.welsavex.base.BitmapUtils;
import com.welsavex.base.ColorItem;
import com.welsavex.base.Logger;
import com.welsavex.base.PaletteView;
import com.welsavex.tofuknife.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPaletteView extends PaletteView<ColorItem> {

    private Bitmap checkDarkBitmap;
    private final int strokeWidth;
    private final float radius;

    public ColorPaletteView(Context context) {
        this(context, null);
    }

    public ColorPaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.debug("ColorPaletteView()");
        final Resources res = context.getResources();
        strokeWidth = res.getDimensionPixelSize(R.dimen.by);
        // itemSize is read after super(), so it must already be set by the parent constructor; an
        // itemSize of 48 px gives a radius of 24.
        radius = itemSize / 2.0F;
    }

    /**
     * Loads the bitmap on first call and returns the cached one after that, until releaseBitmap
     * clears it.
     */
    protected Bitmap getCheckDarkBitmap() {
        if (checkDarkBitmap != null) {
            return checkDarkBitmap;
        }
        checkDarkBitmap = BitmapUtils.getBitmap(R.drawable.br);
        return checkDarkBitmap;
    }

    @Override
    public final void drawItem(Canvas canvas, ColorItem item, int offsetX, int offsetY) {
        // Draw the color
        paint.reset();
        // The paint is shared with the parent's drawing, so reset() above clears earlier state
        // before the fill is set.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(item.color);
        // Centre at offset + radius keeps the circle inside the item square: offset (10, 20) with
        // itemSize 40 gives centre (30, 40) and radius 20.
        canvas.drawCircle(offsetX + radius, offsetY + radius, radius, paint);
        // Draw the stroke
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(item.strokeColor);
        canvas.drawCircle(offsetX + radius, offsetY + radius, radius, paint);
    }

    public final void selectFirst() {
        // With an empty list the selection is left unchanged.
        if (items.isEmpty()) return;
        selectedIndex = 0;
        final ColorItem selected = items.get(selectedIndex);
        selected.checked = true;
    }

    /**
     * This palette draws no border; the stroke ring from drawItem outlines each swatch.
     */
    @Override
    public final void drawBorder(Canvas canvas, int offsetX, int offsetY, int right, int bottom) {
        // do nothing;
    }

    /**
     * Both opaque white (0xFFFFFFFF) and white with zero alpha (0xFFFFFF) count as white and get
     * the dark check mark.
     */
    @Override
    public final void drawCheckMark(Canvas canvas, ColorItem item, int offsetX, int offsetY, int right, int bottom) {
        //选中item
        if (item.checked && (item.color == 0xFFFFFFFF || item.color == 0xFFFFFF)) {
            //选中的颜色为白色
            final Bitmap checkDarkBitmap = getCheckDarkBitmap();
            // Centres the bitmap in the item: itemSize 40 with a 24 px bitmap places it 8 px in
            // from each edge.
            canvas.drawBitmap(checkDarkBitmap,
                    (float) offsetX + ((float) itemSize - checkDarkBitmap.getWidth()) / 2,
                    (float) offsetY + ((float) itemSize - checkDarkBitmap.getHeight()) / 2, null);
        } else {
            super.drawCheckMark(canvas, item, offsetX, offsetY, right, bottom);
        }
    }

    @Override
    public final void releaseBitmap() {
        super.releaseBitmap();
        // Setting the field to null after recycling makes getCheckDarkBitmap load a fresh bitmap
        // on its next call.
        if (checkDarkBitmap != null && !checkDarkBitmap.isRecycled())
            checkDarkBitmap.recycle();
        checkDarkBitmap = null;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Logger.debug("color platte view onSaveInstanceState()");
        final Parcelable parcelable = super.onSaveInstanceState();
        return new SavedState(parcelable, selectedIndex, items);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Logger.debug("color platte view onRestoreInstanceState()");

        // The item list is restored only from this class's SavedState. Any other state goes to the
        // parent unchanged.
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.items = savedState.colors;
            this.selectedIndex = savedState.selectedIndex;
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Extends the parent's saved state, which already holds the selected index, with the list of
     * colors.
     */
    static final class SavedState extends PaletteView.SavedState {

        /**
         * The Parcelable framework uses CREATOR to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private final List<ColorItem> colors;

        SavedState(Parcelable superState, int selected, List<ColorItem> colors) {
            super(superState, selected);
            this.colors = colors;
        }

        /**
         * The parent's fields are read first and then the list, the same order writeToParcel
         * writes them; changing either order misreads the parcel.
         */
        SavedState(Parcel in) {
            super(in);
            this.colors = new ArrayList<>();
            final ClassLoader loader = ColorItem.class.getClassLoader();
            in.readList(colors, loader);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(this.colors);
        }
    }

}
