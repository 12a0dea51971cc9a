/*
 * Option entry titled by R.string.ky that adds nothing to its parcel beyond the base title int;
 * its parcel constructor is private, so outside code gets instances only from the public
 * constructor or CREATOR.
 */
package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

public class VerticalGapOptionItem extends OptionItem {
  public VerticalGapOptionItem() {
    super(R.string.ky);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private VerticalGapOptionItem(Parcel in) {
    super(in);
  }

  /**
   * CREATOR returns this subtype, so unparceled items keep their class.
   */
  public static final Creator<VerticalGapOptionItem> CREATOR = new Creator<VerticalGapOptionItem>() {
    @Override
    public final VerticalGapOptionItem createFromParcel(Parcel in) {
      return new VerticalGapOptionItem(in);
    }

    @NonNull
    @Override
    public final VerticalGapOptionItem[] newArray(int size) {
      return new VerticalGapOptionItem[size];
    }
  };
}
