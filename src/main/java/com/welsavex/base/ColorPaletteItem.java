/*
 * Palette cell for one ARGB colour that also records at construction whether the colour counts as
 * dark, which a view can use to pick a contrasting check mark. Equality and hashing use only the
 * colour, and parcelling adds the colour and the dark flag after the checked byte written by
 * PaletteItem.
 */
package com.welsavex.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class ColorPaletteItem extends PaletteItem {

  public final int color;
  final boolean isDark;
  private GradientDrawable drawable;

  public ColorPaletteItem(final int c) {
    this.color = c;
    // Colours with alpha below 0.8×255, about 204, are never treated as dark, whatever their RGB.
    final boolean alpha = Color.alpha(this.color) < 0.8 * 255;
    final boolean isDark;
    if (alpha) {
      isDark = false;
    } else {
      final double v;
      // From API N the platform luminance is used; older versions weight the raw 0–255 channels
      // and divide by 255, so opaque 0xFF808080 gives 128/255 ≈ 0.502 and is not dark, while
      // opaque black gives 0 and is dark.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        v = Color.luminance(this.color);
      } else {
        // Calculate the luminance of the color
        v = (0.2126 * (this.color >> 16 & 0xff)
            + 0.7152 * (this.color >> 8 & 0xff)
            + 0.0722 * (this.color & 0xff))
            / 255;
      }
      // v == 0 - black; v == 1 - white
      isDark = v < 0.5;
    }
    this.isDark = isDark;
  }

  /**
   * Two items with the same colour are equal even when one is checked and the other is not.
   */
  @Override
  public final boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    final ColorPaletteItem item = (ColorPaletteItem) o;
    return color == item.color;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(color);
  }

  @Override
  public final String toString() {
    return "ColorPaletteItem{"
        + "color=" + color
        + ", drawable=" + drawable
        + ", checked=" + checked
        + '}';
  }

  @Override
  public final void writeToParcel(final Parcel dest, final int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.color);
    dest.writeByte((byte) (isDark ? 1 : 0));
  }

  /**
   * Reads the fields in the same order writeToParcel writes them, after PaletteItem has read its
   * checked byte.
   */
  private ColorPaletteItem(final Parcel in) {
    super(in);
    this.color = in.readInt();
    this.isDark = in.readByte() == 1;
  }

  public static final Parcelable.Creator<ColorPaletteItem> CREATOR =
      new Parcelable.Creator<ColorPaletteItem>() {

        @Override
        public final ColorPaletteItem createFromParcel(final Parcel source) {
          return new ColorPaletteItem(source);
        }

        @Override
        public final ColorPaletteItem[] newArray(final int size) {
          return new ColorPaletteItem[size];
        }
      };
}
