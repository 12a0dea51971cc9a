/*
 * Option entry whose title is the fixed resource R.string.kx; it adds no fields, so its parcel
 * holds only the inherited title int.
 */
package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

public class AlphaOptionItem extends OptionItem {
  public AlphaOptionItem() {
    super(R.string.kx);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected AlphaOptionItem(Parcel in) {
    super(in);
  }

  /**
   * CREATOR rebuilds an AlphaOptionItem rather than a plain OptionItem, so the subtype survives a
   * round trip through a Parcel.
   */
  public static final Creator<AlphaOptionItem> CREATOR = new Creator<AlphaOptionItem>() {
    @Override
    public final AlphaOptionItem createFromParcel(Parcel in) {
      return new AlphaOptionItem(in);
    }

    @NonNull
    @Override
    public final AlphaOptionItem[] newArray(int size) {
      return new AlphaOptionItem[size];
    }
  };
}
