package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The watermark screen's state besides the watermark itself: the option tabs, the colour palette
 * with its selection, and the last file exported for sharing.
 */
public final class WatermarkBinding implements Parcelable {
  /**
   * Tab order: text, colour, size, opacity, horizontal spacing, vertical spacing.
   */
  public final List<OptionItem> tabs = Arrays.asList(new TextOptionItem(), new ColorRowItem(),
      new SizeOptionItem(), new AlphaOptionItem(), new HorizontalGapOptionItem(), new VerticalGapOptionItem());
  public final ArrayList<ColorPaletteItem> colors;
  public int colorIndex;
  /**
   * Null until a share renders the picture, and again after any edit.
   */
  public File exportedFile;

  public WatermarkBinding() {
    colors = ColorPaletteLoader.loadColors();
  }

  /**
   * Moves the check mark to item, which must be in colors.
   */
  public void selectColor(ColorPaletteItem item) {
    if (colorIndex >= 0 && colorIndex < colors.size()) {
      colors.get(colorIndex).setChecked(false);
    }
    colorIndex = colors.indexOf(item);
    item.setChecked(true);
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeTypedList(colors);
    dest.writeInt(colorIndex);
    dest.writeString(exportedFile == null ? null : exportedFile.getPath());
  }

  private WatermarkBinding(Parcel in) {
    colors = in.createTypedArrayList(ColorPaletteItem.CREATOR);
    colorIndex = in.readInt();
    String path = in.readString();
    exportedFile = path == null ? null : new File(path);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<WatermarkBinding> CREATOR = new Creator<WatermarkBinding>() {
    @Override
    public WatermarkBinding createFromParcel(Parcel in) {
      return new WatermarkBinding(in);
    }

    @Override
    public WatermarkBinding[] newArray(int size) {
      return new WatermarkBinding[size];
    }
  };
}
