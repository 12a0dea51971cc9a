package com.welsavex.base;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: text and bytes, copy and move, file names, and the mapping between files and
 * uris (the app's FileProvider for shares).
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Decides whether an existing destination may be replaced. */
    public interface OnReplaceListener {
        boolean onReplace(File src, File dest);
    }

    /** The whole file as UTF-8 text, or null when it cannot be read. */
    @Nullable
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) != -1; ) {
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /** Replaces the file's content with the bytes. */
    public static boolean writeBytes(File file, byte[] bytes) {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /** Copies src over dest, creating dest's folder when needed. */
    public static boolean copy(File src, File dest) {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(src);
             FileOutputStream out = new FileOutputStream(dest)) {
            return IoUtils.copyFileChannel(in, out);
        } catch (IOException e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Moves src to dest. An existing dest is replaced only when the listener agrees. A rename is
     * tried first, then a copy and delete.
     */
    public static boolean moveFile(File src, File dest, OnReplaceListener listener) {
        if (src == null || dest == null || !src.exists()) {
            return false;
        }
        if (dest.exists()) {
            if (listener == null || !listener.onReplace(src, dest) || !dest.delete()) {
                return false;
            }
        }
        return src.renameTo(dest) || (copy(src, dest) && src.delete());
    }

    /** The text after the last dot ("IMG_1.JPG" gives "JPG"), or "" when there is none. */
    public static String getExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf(File.separatorChar);
        return dot > slash ? fileName.substring(dot + 1) : "";
    }

    /** A content uri for the file from the app's FileProvider, which others can be granted. */
    public static Uri getUri(File file) {
        return FileProvider.getUriForFile(App.get(), App.get().getPackageName() + ".fileprovider", file);
    }

    /**
     * The file behind the uri: a file uri's path, or a media item's data path. Other content is
     * copied into the cache folder "uri" and that copy is returned. Null when it can't be read.
     */
    @Nullable
    public static File uriToFile(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = App.get().getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data != -1 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return new File(cursor.getString(data));
                }
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = displayName == -1 ? null : cursor.getString(displayName);
            }
        } catch (RuntimeException e) {
            Logger.error(e);
        }
        File dir = new File(App.get().getCacheDir(), "uri");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, new File(TextUtils.isEmpty(name) ? String.valueOf(uri.getLastPathSegment()) : name).getName());
        try (InputStream in = resolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            IoUtils.copyStream(in, out);
            return file;
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }
}
