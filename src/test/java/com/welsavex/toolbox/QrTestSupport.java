package com.welsavex.toolbox;

import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.welsavex.base.QrCodeGenerator;
import com.welsavex.base.QrCodeItem;
import com.welsavex.toolbox.db.AppDatabase;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Test helpers for the QR tools: zxing decoding, QR picture files, waiting for background work,
 * and a stand-in for the system's media store (the gallery is another app).
 */
final class QrTestSupport {
    private QrTestSupport() {
    }

    static String decode(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    static String decode(File file) {
        return decode(BitmapFactory.decodeFile(file.getPath()));
    }

    /** A PNG file holding a QR code of text, as a picture in the gallery would. */
    static File qrPicture(String text) throws IOException {
        File file = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            QrCodeGenerator.createQrBitmap(text, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** How many scans of this text the history holds. */
    static int stored(String content) {
        int count = 0;
        for (QrCodeItem item : AppDatabase.getInstance().qrCodeDao().getAll()
                .subscribeOn(Schedulers.io()).blockingGet()) {
            if (content.equals(item.content)) {
                count++;
            }
        }
        return count;
    }

    /** A plain red 300 x 200 photo. */
    static File photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE53935);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time, until the condition holds (background
     * work posts back to it).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 1000 && !met; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out", met);
    }

    /** Installs the media store stand-in; returns the folder its files go to. */
    static File installGallery() {
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return Gallery.dir();
    }

    /** The media store: each inserted row is a file in a folder. */
    public static final class Gallery extends ContentProvider {
        private long nextId;

        static File dir() {
            File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
            dir.mkdirs();
            return dir;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, ++nextId);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(dir(), uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode)
                    | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return new File(dir(), uri.getLastPathSegment()).delete() ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }
    }
}
