/*
 * Parcelable settings for one watermark: source image Uri, text, color, alpha, size and gap
 * values. The text starts from the "watermark_text" preference, computeTextSize maps sizeRatio
 * onto the min to max text size range, and WatermarkRenderer reads these fields to draw.
 * writeToParcel and the parcel constructor must keep the same field order, since a parcel is read
 * back by position.
 */
package com.welsavex.base;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public final class WatermarkConfig extends WatermarkBase implements Parcelable {
  public Uri imageUri;
  public String text;
  public int alpha;
  public float sizeRatio;
  public float minTextSize;
  public float maxTextSize;
  public float scaleFactor;
  public int color;
  private int layoutMode;
  public float verticalGapRatio;
  public float verticalGap;
  public float horizontalGapRatio;
  public float horizontalGap;

  public WatermarkConfig() {
    text = Preferences.of("watermark").getString("watermark_text", "");
    // Applied through Paint.setAlpha, where 0 is clear and 255 opaque; 100 is about 39% opacity.
    alpha = 100;
    scaleFactor = 1f;
    sizeRatio = 0.18f;
    horizontalGapRatio = 0.18f;
    // minTextSize, maxTextSize and both gaps start at 0, so the text size and the gaps stay 0
    // until callers assign them.
    verticalGapRatio = 0.18f;
  }

  public final float computeTextSize() {
    // With min 20, max 120 and sizeRatio 0.18 this gives 20 + 100 × 0.18 = 38.
    return minTextSize + (maxTextSize - minTextSize) * sizeRatio;
  }

  public final boolean hasNoContent() {
    // True if the image Uri is null or the text is null or empty.
    return imageUri == null || TextUtils.isEmpty(text);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeParcelable(imageUri, flags);
    dest.writeString(text);
    dest.writeInt(alpha);
    dest.writeFloat(sizeRatio);
    dest.writeFloat(minTextSize);
    dest.writeFloat(maxTextSize);
    dest.writeFloat(scaleFactor);
    dest.writeInt(color);
    dest.writeInt(layoutMode);
    dest.writeFloat(verticalGapRatio);
    dest.writeFloat(verticalGap);
    dest.writeFloat(horizontalGapRatio);
    dest.writeFloat(horizontalGap);
  }

  private WatermarkConfig(Parcel in) {
    imageUri = in.readParcelable(Uri.class.getClassLoader());
    text = in.readString();
    alpha = in.readInt();
    sizeRatio = in.readFloat();
    minTextSize = in.readFloat();
    maxTextSize = in.readFloat();
    scaleFactor = in.readFloat();
    color = in.readInt();
    layoutMode = in.readInt();
    verticalGapRatio = in.readFloat();
    verticalGap = in.readFloat();
    horizontalGapRatio = in.readFloat();
    horizontalGap = in.readFloat();
  }

  public static final Creator<WatermarkConfig> CREATOR = new Creator<WatermarkConfig>() {
    @Override
    public final WatermarkConfig createFromParcel(Parcel in) {
      return new WatermarkConfig(in);
    }

    @NonNull @Override
    public final WatermarkConfig[] newArray(int size) {
      return new WatermarkConfig[size];
    }
  };
}
