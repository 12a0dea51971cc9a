/*
 * Option entry whose title is the fixed resource R.string.kv; it adds no fields, so its parcel
 * holds only the inherited title int.
 */
package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

public class SizeOptionItem extends OptionItem {
  public SizeOptionItem() {
    super(R.string.kv);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private SizeOptionItem(Parcel in) {
    super(in);
  }

  /**
   * CREATOR rebuilds a SizeOptionItem, so the subtype survives a round trip through a Parcel.
   */
  public static final Creator<SizeOptionItem> CREATOR = new Creator<SizeOptionItem>() {
    @Override
    public final SizeOptionItem createFromParcel(Parcel in) {
      return new SizeOptionItem(in);
    }

    @NonNull
    @Override
    public final SizeOptionItem[] newArray(int size) {
      return new SizeOptionItem[size];
    }
  };
}
