package com.welsavex.base;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Stand-in for the image-preview library's builder (shrunk to the name qo) that FileOpener drives;
 * the library is not served. c() hands the picture to an image viewer app through an ACTION_VIEW
 * intent on the file's content uri. The display flags h, j, l, n are kept but not used.
 */
public final class qo {
    public boolean h;
    public boolean j;
    public boolean l;
    public boolean n;
    private Context context;
    private String path;

    public static qo a() {
        return new qo();
    }

    public qo a(Context context) {
        this.context = context;
        return this;
    }

    public qo a(String path) {
        this.path = path;
        return this;
    }

    public void c() {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileUtils.getUri(new File(path)), "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        IntentUtils.startIntentSafely(context, intent);
    }
}
