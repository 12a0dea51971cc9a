package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

/**
 * Option titled R.string.ky. It adds no fields, so its parcel is exactly OptionItem's, and reads
 * must stay paired with writes.
 */
public class ScaleOptionItem extends OptionItem {
  public ScaleOptionItem() {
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

  private ScaleOptionItem(Parcel in) {
    super(in);
  }

  public static final Creator<ScaleOptionItem> CREATOR = new Creator<ScaleOptionItem>() {
    @Override
    public final ScaleOptionItem createFromParcel(Parcel in) {
      return new ScaleOptionItem(in);
    }

    @NonNull
    @Override
    public final ScaleOptionItem[] newArray(int size) {
      return new ScaleOptionItem[size];
    }
  };
}
