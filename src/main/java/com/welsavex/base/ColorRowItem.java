/*
 * A list option with the watermark colour title, which is carried through a Parcel by OptionItem's
 * own fields.
 */
package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

/**
 * Option titled R.string.watermark_color. It adds no fields, so its parcel is exactly OptionItem's.
 */
public class ColorRowItem extends OptionItem {
  public ColorRowItem() {
    super(R.string.watermark_color);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Used only by CREATOR. It reads back exactly what OptionItem's writeToParcel wrote.
   */
  private ColorRowItem(Parcel in) {
    super(in);
  }

  public static final Creator<ColorRowItem> CREATOR = new Creator<ColorRowItem>() {
    @Override
    public final ColorRowItem createFromParcel(Parcel in) {
      return new ColorRowItem(in);
    }

    @NonNull
    @Override
    public final ColorRowItem[] newArray(int size) {
      return new ColorRowItem[size];
    }
  };
}
