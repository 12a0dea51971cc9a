/*
 * Option entry whose title is the fixed resource R.string.kw; it adds no fields, so its parcel
 * holds only the inherited title int.
 */
package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

public class TextOptionItem extends OptionItem {
  public TextOptionItem() {
    super(R.string.kw);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private TextOptionItem(Parcel in) {
    super(in);
  }

  /**
   * CREATOR rebuilds a TextOptionItem, so the subtype survives a round trip through a Parcel.
   */
  public static final Creator<TextOptionItem> CREATOR = new Creator<TextOptionItem>() {
    @Override
    public final TextOptionItem createFromParcel(Parcel in) {
      return new TextOptionItem(in);
    }

    @NonNull
    @Override
    public final TextOptionItem[] newArray(int size) {
      return new TextOptionItem[size];
    }
  };
}
