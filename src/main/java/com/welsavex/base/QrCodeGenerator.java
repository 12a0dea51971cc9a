/*
 * Renders text as a square QR code bitmap. ZXing encodes the content into a BitMatrix using
 * defaultEncodeHints, and each cell becomes bitColor or bgColor in an int array that is copied
 * into an ARGB_8888 Bitmap. An optional logo is then drawn centred on top. The two public methods
 * only fill in defaults before reaching the private worker, which returns null when encoding
 * fails.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeGenerator {

    public static final Map<EncodeHintType, Object> defaultEncodeHints;

    static {
        defaultEncodeHints = new EnumMap<>(EncodeHintType.class);
        defaultEncodeHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // H is the highest of the four QR error correction levels, which leaves the most room for
        // modules hidden under a centred logo. MARGIN 1 keeps a quiet zone one module wide.
        defaultEncodeHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        defaultEncodeHints.put(EncodeHintType.MARGIN, 1);
    }

    /**
     * Produces black modules on white with no logo; bitPixels is both the width and the height.
     */
    public static Bitmap createQrBitmap(String content, int bitPixels) {
        return createQrBitmapWithColors(content, bitPixels, Color.BLACK, Color.WHITE, null);
    }

    public static Bitmap createQrBitmapWithColors(String content, int bitPixels, int bitColor, int bgColor, Bitmap logoBitmap) {
        return createQrBitmapWithHints(content, bitPixels, bitColor, bgColor, logoBitmap, defaultEncodeHints);
    }

    private static Bitmap createQrBitmapWithHints(
            String content,
            int bitPixels,
            int bitColor,
            int bgColor,
            Bitmap logoBitmap,
            Map<EncodeHintType, Object> hints) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    bitPixels,
                    bitPixels,
                    hints);
            // Pixels are stored row by row, so (x, y) sits at y * bitPixels + x. With bitPixels
            // 200, pixel (3, 2) is index 403.
            int[] pixels = new int[bitPixels * bitPixels];
            for (int y = 0; y < bitPixels; y++) {
                for (int x = 0; x < bitPixels; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * bitPixels + x] = bitColor;
                    } else {
                        pixels[y * bitPixels + x] = bgColor;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(bitPixels, bitPixels, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, bitPixels, 0, 0, bitPixels, bitPixels);
            return mergeBitmaps(bitmap, logoBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws fg centred over a copy of bg. When there is no logo, bg itself is returned, not a
     * copy.
     */
    private static Bitmap mergeBitmaps(Bitmap bg, Bitmap fg) {
        if (null == bg || null == fg) {
            return bg;
        }
        int bgWidth = bg.getWidth();
        int bgHeight = bg.getHeight();
        int fgWidth = fg.getWidth();
        int fgHeight = fg.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bg, 0, 0, null);
            // Each offset is half the size difference, so a 200-pixel code with a 50-pixel logo
            // places the logo at (75, 75). A logo larger than bg gets negative offsets and is
            // clipped on each side.
            canvas.drawBitmap(fg, (bgWidth - fgWidth) >> 1, (bgHeight - fgHeight) >> 1, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            newBitmap = null;
        }
        return newBitmap;
    }
}
