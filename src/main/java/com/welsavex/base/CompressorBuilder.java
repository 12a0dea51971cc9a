package com.welsavex.base;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * The settings of one compression: the source (a bitmap, or a file or bytes to decode), where the
 * result goes, its format and quality. CompressTask takes them over.
 */
public final class CompressorBuilder {

    /** Names the output file inside targetDir. */
    public interface FileNameProvider {
        String getFileName();
    }

    public final Context context;
    public final Bitmap bitmap;
    public File sourceFile;
    public byte[] sourceBytes;
    /** Empty: the caller picks a cache folder. */
    public String targetDir;
    public FileNameProvider fileNameProvider = () -> "IMG_" + System.currentTimeMillis() + ".jpg";
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    /** 0 to 100; PNG ignores it. */
    public int quality = 80;
    /** Whether the task recycles the source bitmap when done. */
    public boolean autoRecycle;
    public CompressTask.OnCompressListener listener;

    public CompressorBuilder(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }
}
