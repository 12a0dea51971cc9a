/*
 * Base for a palette cell that carries only the checked flag BasePaletteView reads and writes to
 * mark the selection. Subclasses write their own parcel fields after calling writeToParcel here
 * and read them back after calling the Parcel constructor, so the checked byte always comes first.
 */
package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 色板的色块。
 */
public abstract class PaletteItem implements Parcelable {

  protected boolean checked;

  public final void setChecked(final boolean checked) {
    this.checked = checked;
  }

  @Override
  public String toString() {
    return "PaletteItem{"
        + "checked=" + this.checked
        + '}';
  }

  /**
   * Subclasses construct items unchecked, since checked defaults to false.
   */
  public PaletteItem() {}

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte((byte) (this.checked ? 1 : 0));
  }

  PaletteItem(Parcel in) {
    checked = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
