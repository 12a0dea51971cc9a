/*
 * Turns a bitmap, or a file or bytes decoded into one, into an image file, optionally scaled down
 * first. The typed set overloads fill the fields, then compress does the work synchronously on the
 * calling thread. It reports to the listener and also returns the file, or null through fail.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap, scaled down as scaleMode says, to the output file in the chosen format.
 */
public final class CompressTask {
    /** Keeps the size. */
    public static final int SCALE_NONE = 0;
    /** Fits the picture inside maxWidth x maxHeight, keeping its aspect ratio. */
    public static final int SCALE_FIT = 2;

    /** Told of the written file, or of the failure. */
    public interface OnCompressListener {
        void onSuccess(File file);

        void onError(Throwable e);
    }

    private Bitmap bitmap;
    private File sourceFile;
    private byte[] sourceBytes;
    private int quality = 80;
    private boolean autoRecycle;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private File outputFile;
    public OnCompressListener listener;
    public int scaleMode = SCALE_NONE;
    public int maxWidth;
    public int maxHeight;

    public void set(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void set(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    public void set(byte[] sourceBytes) {
        this.sourceBytes = sourceBytes;
    }

    /**
     * The overloads are chosen by argument type: an int sets quality, a boolean sets autoRecycle.
     */
    public void set(int quality) {
        this.quality = quality;
    }

    public void set(boolean autoRecycle) {
        this.autoRecycle = autoRecycle;
    }

    public void set(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    /** The written file, or null when there was nothing to decode or the write failed. */
    public File compress() {
        // A bitmap given directly takes priority, then the file, and the bytes are used only when
        // neither is set.
        Bitmap source = bitmap;
        if (source == null && sourceFile != null) {
            source = BitmapFactory.decodeFile(sourceFile.getAbsolutePath());
        } else if (source == null && sourceBytes != null) {
            source = BitmapFactory.decodeByteArray(sourceBytes, 0, sourceBytes.length);
        }
        if (source == null || outputFile == null) {
            return fail(new IllegalStateException("nothing to compress"));
        }
        Bitmap scaled = source;
        if (scaleMode == SCALE_FIT && maxWidth > 0 && maxHeight > 0
                && (source.getWidth() > maxWidth || source.getHeight() > maxHeight)) {
            // The smaller ratio keeps the aspect and fits both limits. For 4000x3000 within
            // 1000x1000, scale = min(0.25, 0.333) = 0.25, which gives 1000x750.
            float scale = Math.min((float) maxWidth / source.getWidth(), (float) maxHeight / source.getHeight());
            // Math.max keeps each side at least 1 pixel for very thin images.
            scaled = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
                    Math.max(1, Math.round(source.getHeight() * scale)), true);
        }
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            if (!scaled.compress(compressFormat, quality, out)) {
                return fail(new IOException("compress failed: " + outputFile));
            }
        } catch (IOException e) {
            return fail(e);
        } finally {
            // The finally block also runs on the failure returns. It frees the scaled copy
            // whenever one was made.
            if (scaled != source) {
                scaled.recycle();
            }
            // A bitmap decoded here is always recycled. The caller's own bitmap is recycled only
            // when autoRecycle is set.
            if (autoRecycle || source != bitmap) {
                source.recycle();
            }
        }
        if (listener != null) {
            listener.onSuccess(outputFile);
        }
        return outputFile;
    }

    /**
     * Logs the error, notifies the listener and yields null, so callers see failure both ways.
     */
    private File fail(Throwable e) {
        Logger.error(e);
        if (listener != null) {
            listener.onError(e);
        }
        return null;
    }
}
