/*
 * Parcelable holder for one string-resource id used as an option title, written to and read from a
 * parcel as a single int.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public class OptionItem implements Parcelable {
  public final int titleRes;

  public OptionItem(int titleRes) {
    this.titleRes = titleRes;
  }

  @CallSuper @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeInt(this.titleRes);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads back the one int that writeToParcel wrote; a subclass that adds fields must write them
   * after super.writeToParcel and read them after this call, in the same order.
   */
  protected OptionItem(Parcel in) {
    this.titleRes = in.readInt();
  }

  public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
    @Override
    public OptionItem createFromParcel(Parcel source) {
      return new OptionItem(source);
    }

    @Override
    public OptionItem[] newArray(int size) {
      return new OptionItem[size];
    }
  };
}
