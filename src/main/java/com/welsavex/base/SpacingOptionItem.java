package com.welsavex.base;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;

/**
 * Option titled R.string.kv. It adds no fields, so its parcel is exactly OptionItem's, and reads
 * must stay paired with writes.
 */
public class SpacingOptionItem extends OptionItem {
  public SpacingOptionItem() {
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

  private SpacingOptionItem(Parcel in) {
    super(in);
  }

  public static final Creator<SpacingOptionItem> CREATOR = new Creator<SpacingOptionItem>() {
    @Override
    public final SpacingOptionItem createFromParcel(Parcel in) {
      return new SpacingOptionItem(in);
    }

    @NonNull
    @Override
    public final SpacingOptionItem[] newArray(int size) {
      return new SpacingOptionItem[size];
    }
  };
}
