package com.welsavex.toolbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the image tools: makes pictures, hands them to a screen as the picker's result,
 * waits for background work, finds views in a screen, and stands in for the system media store.
 */
public final class PickedImages {
    private PickedImages() {
    }

    /** A w x h picture in the format; a JPEG gets camera tags, the orientation and GPS point given. */
    public static File write(File file, int w, int h, Bitmap.CompressFormat format, Short orientation,
                             double[] gps) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        bitmap.compress(format, 90, plain);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(plain.toByteArray());
        }
        if (format != Bitmap.CompressFormat.JPEG) {
            return file;
        }
        // Tagged as a camera app does, through androidx ExifInterface.
        ExifInterface exif = new ExifInterface(file);
        exif.setAttribute(ExifInterface.TAG_MAKE, "Acme");
        exif.setAttribute(ExifInterface.TAG_MODEL, "X 100");
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2021:05:01 10:00:00");
        if (orientation != null) {
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        }
        if (gps != null) {
            exif.setLatLong(gps[0], gps[1]);
        }
        exif.saveAttributes();
        return file;
    }

    /** Answers the picker the screen starts (once the permission check is done) with the uri. */
    public static void pick(Activity activity, Uri uri) throws InterruptedException {
        Intent[] request = new Intent[1];
        waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            // Starts of earlier screens are listed too: skip to the picker.
            if (next != null && Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) {
                request[0] = next.intent;
            }
            return request[0] != null;
        });
        shadowOf(activity).receiveResult(request[0], Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * FileProvider keeps its roots in a static cache, but each test has its own data directory:
     * dropped so that no test shares through another's stale roots.
     */
    public static void clearFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether a visible text (a view, a snackbar) on the screen reads the string. */
    public static boolean shows(Activity activity, int stringRes) {
        return find(activity.getWindow().getDecorView(), activity.getString(stringRes));
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stands in for the system media store: an inserted row is the file RELATIVE_PATH/DISPLAY_NAME
     * under external storage.
     */
    public static class MediaStoreProvider extends ContentProvider {
        private final Map<Long, File> files = new HashMap<>();

        public static void install() {
            Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/"
                            + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            file.getParentFile().mkdirs();
            long id = files.size() + 1;
            files.put(id, file);
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return files.containsKey(ContentUris.parseId(uri)) ? 1 : 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            File file = files.remove(ContentUris.parseId(uri));
            return file != null && file.delete() ? 1 : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
