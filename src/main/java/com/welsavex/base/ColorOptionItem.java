package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

/**
 * Option titled R.string.kr. It adds no fields, so its parcel is exactly OptionItem's, and reads
 * must stay paired with writes.
 */
public class ColorOptionItem extends OptionItem {
  public ColorOptionItem() {
    super(R.string.kr);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private ColorOptionItem(Parcel in) {
    super(in);
  }

  public static final Creator<ColorOptionItem> CREATOR = new Creator<ColorOptionItem>() {
    @Override
    public final ColorOptionItem createFromParcel(Parcel in) {
      return new ColorOptionItem(in);
    }

    @NonNull
    @Override
    public final ColorOptionItem[] newArray(int size) {
      return new ColorOptionItem[size];
    }
  };
}
