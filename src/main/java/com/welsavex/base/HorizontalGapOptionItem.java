/*
 * Option entry titled by R.string.kr that adds nothing to its parcel beyond the base title int;
 * its parcel constructor is private, so outside code gets instances only from the public
 * constructor or CREATOR.
 */
package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

public class HorizontalGapOptionItem extends OptionItem {
  public HorizontalGapOptionItem() {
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

  private HorizontalGapOptionItem(Parcel in) {
    super(in);
  }

  /**
   * CREATOR returns this subtype, so unparceled items keep their class.
   */
  public static final Creator<HorizontalGapOptionItem> CREATOR = new Creator<HorizontalGapOptionItem>() {
    @Override
    public final HorizontalGapOptionItem createFromParcel(Parcel in) {
      return new HorizontalGapOptionItem(in);
    }

    @NonNull
    @Override
    public final HorizontalGapOptionItem[] newArray(int size) {
      return new HorizontalGapOptionItem[size];
    }
  };
}
