/*
 * Decodes a barcode in an Android Bitmap to its text and holds several ready-made ZXing hint maps.
 * Each map limits decoding to a set of formats, asks for the slower TRY_HARDER search and sets
 * UTF-8 as the character set. decodeBitmap copies the pixels into an RGBLuminanceSource and tries
 * HybridBinarizer first. If that throws, it retries the same source with GlobalHistogramBinarizer.
 * Both passes use defaultHints, and failures are logged and turned into a null result rather than
 * an exception.
 */
package com.welsavex.base;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class BarcodeDecoder {

    /**
     * Holds all seventeen formats listed in the static block, and this is the map decodeBitmap
     * passes to both passes.
     */
    static final Map<DecodeHintType, Object> defaultHints;

    /**
     * Holds thirteen formats: the default set minus AZTEC, DATA_MATRIX, MAXICODE and QR_CODE.
     */
    static final Map<DecodeHintType, Object> linearHints;
    /**
     * Holds exactly the four formats left out of linearHints, so the two maps together cover the
     * default set.
     */
    static final Map<DecodeHintType, Object> twoDHints;

    /**
     * qrHints, code128Hints and ean13Hints each hold one format as an immutable singletonList.
     * mixedHints holds QR_CODE, UPC_A, EAN_13 and CODE_128.
     */
    static final Map<DecodeHintType, Object> qrHints;
    static final Map<DecodeHintType, Object> code128Hints;
    static final Map<DecodeHintType, Object> ean13Hints;
    static final Map<DecodeHintType, Object> mixedHints;

    static {
        // Every map is filled once, at class initialization, with the same TRY_HARDER and
        // CHARACTER_SET values; only POSSIBLE_FORMATS differs. They are mutable EnumMaps shared by
        // every caller, so changing one affects all later decodes that use it.
        defaultHints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> defaultFormats = new ArrayList<>();
        defaultFormats.add(BarcodeFormat.AZTEC);
        defaultFormats.add(BarcodeFormat.CODABAR);
        defaultFormats.add(BarcodeFormat.CODE_39);
        defaultFormats.add(BarcodeFormat.CODE_93);
        defaultFormats.add(BarcodeFormat.CODE_128);
        defaultFormats.add(BarcodeFormat.DATA_MATRIX);
        defaultFormats.add(BarcodeFormat.EAN_8);
        defaultFormats.add(BarcodeFormat.EAN_13);
        defaultFormats.add(BarcodeFormat.ITF);
        defaultFormats.add(BarcodeFormat.MAXICODE);
        defaultFormats.add(BarcodeFormat.PDF_417);
        defaultFormats.add(BarcodeFormat.QR_CODE);
        defaultFormats.add(BarcodeFormat.RSS_14);
        defaultFormats.add(BarcodeFormat.RSS_EXPANDED);
        defaultFormats.add(BarcodeFormat.UPC_A);
        defaultFormats.add(BarcodeFormat.UPC_E);
        defaultFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        defaultHints.put(DecodeHintType.POSSIBLE_FORMATS, defaultFormats);
        defaultHints.put(DecodeHintType.TRY_HARDER, true);
        // ZXing uses CHARACTER_SET as the text encoding wherever a format leaves the encoding
        // open.
        defaultHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        linearHints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> linearBarcodeHints = new ArrayList<>();
        linearBarcodeHints.add(BarcodeFormat.CODABAR);
        linearBarcodeHints.add(BarcodeFormat.CODE_39);
        linearBarcodeHints.add(BarcodeFormat.CODE_93);
        linearBarcodeHints.add(BarcodeFormat.CODE_128);
        linearBarcodeHints.add(BarcodeFormat.EAN_8);
        linearBarcodeHints.add(BarcodeFormat.EAN_13);
        linearBarcodeHints.add(BarcodeFormat.ITF);
        linearBarcodeHints.add(BarcodeFormat.PDF_417);
        linearBarcodeHints.add(BarcodeFormat.RSS_14);
        linearBarcodeHints.add(BarcodeFormat.RSS_EXPANDED);
        linearBarcodeHints.add(BarcodeFormat.UPC_A);
        linearBarcodeHints.add(BarcodeFormat.UPC_E);
        linearBarcodeHints.add(BarcodeFormat.UPC_EAN_EXTENSION);
        linearHints.put(DecodeHintType.POSSIBLE_FORMATS, linearBarcodeHints);
        linearHints.put(DecodeHintType.TRY_HARDER, true);
        linearHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        twoDHints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> twoDBarcodeHints = new ArrayList<>();
        twoDBarcodeHints.add(BarcodeFormat.AZTEC);
        twoDBarcodeHints.add(BarcodeFormat.DATA_MATRIX);
        twoDBarcodeHints.add(BarcodeFormat.MAXICODE);
        twoDBarcodeHints.add(BarcodeFormat.QR_CODE);
        twoDHints.put(DecodeHintType.POSSIBLE_FORMATS, twoDBarcodeHints);
        twoDHints.put(DecodeHintType.TRY_HARDER, true);
        twoDHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        qrHints = new EnumMap<>(DecodeHintType.class);
        qrHints.put(
                DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(BarcodeFormat.QR_CODE));
        qrHints.put(DecodeHintType.TRY_HARDER, true);
        qrHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        code128Hints = new EnumMap<>(DecodeHintType.class);
        code128Hints.put(
                DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, true);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        ean13Hints = new EnumMap<>(DecodeHintType.class);
        ean13Hints.put(
                DecodeHintType.POSSIBLE_FORMATS,
                Collections.singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, true);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        mixedHints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> mixedBarcodeHints = new ArrayList<>();
        mixedBarcodeHints.add(BarcodeFormat.QR_CODE);
        mixedBarcodeHints.add(BarcodeFormat.UPC_A);
        mixedBarcodeHints.add(BarcodeFormat.EAN_13);
        mixedBarcodeHints.add(BarcodeFormat.CODE_128);
        mixedHints.put(DecodeHintType.POSSIBLE_FORMATS, mixedBarcodeHints);
        mixedHints.put(DecodeHintType.TRY_HARDER, true);
        mixedHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Returns the decoded text, or null when neither pass finds a code.
     */
    public static String decodeBitmap(Bitmap bitmap) {
        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height]; // 获得由ZXing处理的bitmap
            // Stride equals width, so row y starts at index y * width. For example, a 640×480
            // bitmap fills 307200 ints, and row 2 starts at 1280.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            source = new RGBLuminanceSource(width, height, pixels);
            // HybridBinarizer chooses black/white thresholds per local block, and it is tried
            // first.
            BinaryBitmap bitmapBinaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result = new MultiFormatReader().decode(
                    bitmapBinaryBitmap,
                    defaultHints
            );
            return result.getText();
        } catch (Exception ex) {
            Logger.error(ex);
            try {
                // source is null only when the first pass failed before building it, for example
                // on a null bitmap, and then there is nothing to retry. Otherwise the pixels are
                // reused without copying them again.
                if (source != null) {
                    // Retry with the global histogram binarizer
                    BinaryBitmap bitmapBinaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                    Result result = new MultiFormatReader().decode(
                            bitmapBinaryBitmap,
                            defaultHints
                    );
                    return result.getText();
                }
                return null;
            } catch (Throwable ex2) {
                Logger.error(ex2);
                return null;
            }
        }
    }
}
