/*
 * Writes images into the shared gallery and reads them back. From Q on, it inserts a pending
 * MediaStore row, streams the bytes into it and then clears the pending flag, deleting the row
 * when writing throws. On older versions it writes a plain file under a directory at the root of
 * external storage. Each successful save ends with a media-scan broadcast for the new Uri. It also
 * decodes bitmaps and their bounds from content Uris and builds cache file locations.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public final class MediaSaver {

    /**
     * Builds "IMG_" plus a year_month_day_hourminutesecond stamp of the current time, adding "."
     * and the extension only when one is given. A null or empty extension gives a name with no
     * dot.
     */
    @NonNull
    public static String getImageFileName(@Nullable String extension) {
        final String date = DateFormatter.format(new Date(System.currentTimeMillis()), "yyyy_MM_dd_HHmmss");
        if (TextUtils.isEmpty(extension)) {
            return "IMG_" + date;
        } else {
            return "IMG_" + date + "." + extension;
        }
    }

    /**
     * Gives a relative path under the Pictures directory. For example, directory "Shots" and name
     * "a.png" give "Pictures/Shots/a.png" where the separator is '/'.
     */
    @NonNull
    public static String getPicturePath(String directory, String displayName) {
        return Environment.DIRECTORY_PICTURES + File.separator
                + directory + File.separator
                + displayName;
    }

    @Nullable
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, Bitmap.CompressFormat format,
                                          String directory, String fileName) {
        // Quality 100 is the highest setting for lossy formats, and PNG, being lossless, ignores
        // it.
        return saveBitmap(new SaveRequest(context, bitmap, directory, fileName, format, 100));
    }

    @Nullable
    public static Uri saveBitmap(SaveRequest request) {
        String mimeType;
        // The MIME type is stored with the MediaStore row. Formats other than JPEG, PNG and WEBP
        // fall back to the text "unknown".
        switch (request.format) {
            case JPEG:
                mimeType = "image/jpeg";
                break;
            case PNG:
                mimeType = "image/png";
                break;
            case WEBP:
                mimeType = "image/webp";
                break;
            default:
                mimeType = "unknown";
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = request.context.getContentResolver();
            // The row starts with IS_PENDING set, so the image stays hidden from other apps until
            // finishPendingImage clears the flag after the bytes are written.
            Uri imageUri = insertImageRecord(
                    resolver,
                    request.fileName,
                    mimeType,
                    request.directory
            );
            if (imageUri != null) {
                try (OutputStream outputStream = resolver.openOutputStream(imageUri, "rw")) {
                    if (!request.bitmap.compress(request.format, request.quality, outputStream)) {
                        // Turning a false return into an IOException sends it down the same path
                        // as a stream failure, which deletes the half-written row.
                        throw new IOException("Bitmap compress failed");
                    }
                    // uri stays null unless exactly one row was updated, so the scan below only
                    // runs for a finished image.
                    if (finishPendingImage(resolver, imageUri)) {
                        uri = imageUri;
                    }
                } catch (IOException e) {
                    Logger.error(e);
                    resolver.delete(imageUri, null, null);
                }
            }
        } else {
            // Below Q the file goes to <external storage root>/<directory>/<fileName>, and an
            // existing file of that name is overwritten.
            final File file = getExternalFile(request.directory, request.fileName);
            if (file == null) return null;
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                if (!request.bitmap.compress(request.format, request.quality, outputStream)) {
                    throw new IOException("Bitmap compress failed");
                }
                uri = Uri.fromFile(file);
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        if (uri != null) {
            scanMediaFile(request.context, uri);
        }
        return uri;
    }

    /**
     * Inserts the pending image row, storing path unchanged as RELATIVE_PATH. Returns null when
     * the resolver refuses the insert.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Nullable
    public static Uri insertImageRecord(ContentResolver resolver, String displayName,
                                        String mimeType, String path) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.IS_PENDING, true);
        return resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
        );
    }

    /**
     * Clears IS_PENDING so the image becomes visible. Returns true only when the update touched
     * exactly one row.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    public static boolean finishPendingImage(ContentResolver resolver, Uri imageUri) {
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.IS_PENDING, false);
        return resolver.update(imageUri, values, null, null) == 1;
    }

    /**
     * Asks the media scanner to index the Uri. From Q on the Uri is a content Uri, so the
     * broadcast also grants read access to it.
     */
    public static void scanMediaFile(Context context, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mediaScanIntent.setFlags(mediaScanIntent.getFlags() | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns null only when the directory is missing and cannot be created. The file itself is
     * not created here.
     */
    @Nullable
    public static File getExternalFile(String directory, String fileName) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + directory;
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, fileName);
    }

    /**
     * Decodes the full image through a read-only file descriptor. Returns null when the resolver
     * gives no descriptor, opening fails with an IOException, or BitmapFactory cannot decode the
     * data.
     */
    @Nullable
    public static Bitmap decodeBitmap(Context context, Uri imageUri) {
        try (ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r")) {
            if (parcelFileDescriptor == null) return null;
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, null);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * Reads only the header: with inJustDecodeBounds no pixels are allocated, and the size comes
     * back through options as {width, height}. For data BitmapFactory cannot decode, both values
     * are -1. An IOException from opening the stream reaches the caller.
     */
    @NonNull
    public static int[] getImageSize(Context context, Uri imageUri) throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream inputStream = context.getContentResolver().openInputStream(imageUri)) {
            BitmapFactory.decodeStream(inputStream, null, options);
            return new int[]{options.outWidth, options.outHeight};
        }
    }

    @NonNull
    public static File getCacheFile(String directory, String fileName) {
        // From M on, the file sits in the app's internal cache, and older versions use the
        // external cache directory. When the directory cannot be created, this throws a
        // RuntimeException rather than returning null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final File cacheDir = new File(App.get().getCacheDir().getAbsolutePath() + File.separator + directory);
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                throw new RuntimeException(cacheDir + " create failed.");
            }
            return new File(cacheDir, fileName);
        } else {
            final File externalCacheDir = App.get().getExternalCacheDir();
            if (externalCacheDir == null) {
                throw new RuntimeException("shared storage is not currently available");
            }
            final File cacheDir = new File(externalCacheDir, directory);
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                throw new RuntimeException(cacheDir + " create failed.");
            }
            // A .nomedia file keeps the media scanner from indexing cached images in the shared
            // external cache. Failing to create it is only logged.
            final File nomediaFile = new File(cacheDir, ".nomedia");
            if (!nomediaFile.exists()) {
                try {
                    nomediaFile.createNewFile();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
            return new File(cacheDir, fileName);
        }
    }

    /**
     * Copies an existing file into the gallery, through MediaStore from Q on, or else by copying
     * it to the external-storage file and scanning it on success. Returns false when the target
     * cannot be prepared or the copy fails.
     */
    public static boolean saveFileToGallery(Context context, File sourceFile,
                                            String directory, String fileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveFileViaMediaStore(context, sourceFile, directory, fileName);
        }
        final File target = getExternalFile(directory, fileName);
        if (target == null) return false;
        final boolean success = FileUtils.copy(sourceFile, target);
        if (success) {
            scanMediaFile(context, Uri.fromFile(target));
        }
        return success;
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private static boolean saveFileViaMediaStore(Context context, File sourceFile,
                                                 String directory, String fileName) {
        // The extension is lower-cased before the MimeTypeMap lookup. An extension the map does
        // not know gives a null MIME type.
        final String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(FileUtils.getExtension(fileName).toLowerCase());
        final ContentResolver resolver = context.getContentResolver();
        final Uri imageUri = insertImageRecord(resolver, fileName, mimeType, directory);
        if (imageUri == null) return false;
        try (final FileInputStream fileInputStream = new FileInputStream(sourceFile);
             final ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "w")) {
            if (parcelFileDescriptor == null) return false;
            // android.os.FileUtils.copy returns the number of bytes copied, so success means all
            // sourceFile.length() bytes reached the row.
            boolean success = android.os.FileUtils.copy(
                    fileInputStream.getFD(),
                    parcelFileDescriptor.getFileDescriptor()
            ) == sourceFile.length();
            if (success && finishPendingImage(resolver, imageUri)) {
                scanMediaFile(context, imageUri);
                return true;
            } else{
                return false;
            }
        } catch (IOException e) {
            Logger.error(e);
            // Removing the pending row leaves no hidden, half-written entry behind.
            resolver.delete(imageUri, null, null);
            return false;
        }
    }

    /**
     * Bundles the arguments of saveBitmap. quality is passed straight to Bitmap.compress, where 0
     * to 100 is the valid range.
     */
    public static final class SaveRequest {
        final Context context;
        final Bitmap bitmap;
        final String directory;
        final String fileName;
        final Bitmap.CompressFormat format;
        final int quality;

        public SaveRequest(Context context, Bitmap bitmap, String directory, String fileName,
                           Bitmap.CompressFormat format, int quality) {
            this.context = context;
            this.bitmap = bitmap;
            this.directory = directory;
            this.fileName = fileName;
            this.format = format;
            this.quality = quality;
        }
    }
}
