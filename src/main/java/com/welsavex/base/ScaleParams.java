/*
 * Immutable bundle of a source Size, a target Size and a float scale, all fixed at construction.
 */
package com.welsavex.base;

import android.util.Size;

public final class ScaleParams {
  public final Size sourceSize;
  public final Size targetSize;
  public final float scale;

  public ScaleParams(Size sourceSize, Size targetSize, float scale) {
    this.sourceSize = sourceSize;
    this.targetSize = targetSize;
    this.scale = scale;
  }
}
