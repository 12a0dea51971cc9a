package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public final class BitmapUtils {

  /**
   * Null, recycled or empty bitmaps can't be drawn.
   */
  public static boolean isInvalid(Bitmap bitmap) {
    return bitmap == null || bitmap.isRecycled() || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
  }

  /**
   * Draws the drawable resource (bitmap, shape or vector) into a new bitmap of its intrinsic size.
   */
  public static Bitmap getBitmap(@DrawableRes int resId) {
    Drawable drawable = ContextCompat.getDrawable(App.get(), resId);
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }
}
