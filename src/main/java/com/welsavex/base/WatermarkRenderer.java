/*
 * Burns a tiled text watermark into an image. saveToGallery and saveToFile each decode the
 * config's image as a mutable bitmap, draw on it through drawWatermark and compress it as JPEG at
 * quality 80, either to a gallery path from MediaSaver or to the given file. Both return false
 * when the bitmap cannot be decoded or an OutOfMemoryError occurs.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class WatermarkRenderer {

  public static boolean saveToGallery(@NonNull Context context,
      @NonNull WatermarkConfig config) {
    try {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // new Canvas(bitmap) needs a mutable bitmap, hence inMutable on the decode options.
      opts.inMutable = true;
      Bitmap bitmap = ImageUtils.decodeRotatedBitmap(config.imageUri, opts);
      if (bitmap == null) {
        return false;
      }
      TextPaint paint = new TextPaint();
      drawWatermark(config, new Canvas(bitmap), paint, bitmap.getWidth(), bitmap.getHeight(), new Rect(), false);
      String directory = MediaSaver.getPicturePath("TofuKnife", "Watermark");
      String fileName = MediaSaver.getImageFileName("jpg");
      return MediaSaver.saveBitmap(new MediaSaver.SaveRequest(context,
          bitmap, directory, fileName, Bitmap.CompressFormat.JPEG, 80)) != null;
    } catch (OutOfMemoryError e) {
      Logger.error(e);
      return false;
    }
  }

  public static boolean saveToFile(@NonNull WatermarkConfig config, @NonNull File dest) {
    try {
      BitmapFactory.Options opts = new BitmapFactory.Options();
      opts.inMutable = true;
      Bitmap bitmap = ImageUtils.decodeRotatedBitmap(config.imageUri, opts);
      if (bitmap == null) {
        return false;
      }
      TextPaint paint = new TextPaint();
      drawWatermark(config, new Canvas(bitmap), paint, bitmap.getWidth(), bitmap.getHeight(), new Rect(), false);
      try (FileOutputStream out = new FileOutputStream(dest)) {
        // A false result from compress raises a RuntimeException naming the file; only IOException
        // is caught and turned into false.
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
          return true;
        }
        throw new RuntimeException("save error: " + dest);
      } catch (IOException e) {
        Logger.error(e);
        return false;
      }
    } catch (OutOfMemoryError e) {
      Logger.error(e);
      return false;
    }
  }

  public static void drawWatermark(@NonNull WatermarkConfig config, @NonNull Canvas canvas,
      TextPaint paint,
      int canvasWidth,
      int canvasHeight,
      @NonNull Rect bounds, boolean _scaled) {
    // hn and vn bound the tiling on the rotated canvas and reach past the image so its corners are
    // covered; for a 1000×600 image, hn = 1600 and vn = max(960, 1000) = 1000.
    float hn = canvasWidth * 1.6f;
    float vn = Math.max(canvasHeight * 1.6f, canvasWidth);
    float textSize;
    float horizontalGap;
    float verticalGap;
    // Each gap is its base value times its ratio, and _scaled also multiplies text size and gaps
    // by scaleFactor; for example, gap 200, ratio 0.18 and factor 0.5 give 18.
    if (_scaled) {
      textSize = config.computeTextSize() * config.scaleFactor;
      horizontalGap = config.horizontalGap * config.horizontalGapRatio * config.scaleFactor;
      verticalGap = config.verticalGap * config.verticalGapRatio * config.scaleFactor;
    } else {
      textSize = config.computeTextSize();
      horizontalGap = config.horizontalGap * config.horizontalGapRatio;
      verticalGap = config.verticalGap * config.verticalGapRatio;
    }
    paint.reset();
    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(config.color);
    // setColor also sets alpha from the color, so alpha must be applied after it to take effect.
    paint.setAlpha(config.alpha);
    paint.setTextSize(textSize);
    // save and restore undo the -45 degree rotation, leaving the caller's canvas matrix as it was.
    canvas.save();
    canvas.rotate(-45);
    String text = config.text;
    paint.getTextBounds(text, 0, text.length(), bounds);
    int textWidth = bounds.width();
    int textHeight = bounds.height();
    // Each step is the text box plus its gap: a 300×40 box with gaps of 18 and 10 steps 318 across
    // and 50 down.
    float hgap = textWidth + horizontalGap;
    float vgap = textHeight + verticalGap;
    int r = 0;
    // Tile the text over the rotated canvas, shifting every other row by one text width.
    for (int y = 0; y <= vn; y += vgap, r++) {
      float offset = r % 2 * textWidth;
      for (float x = -1 * vn + offset; x <= hn; x += hgap) {
        canvas.drawText(text, x, y, paint);
      }
    }
    canvas.restore();
  }
}
