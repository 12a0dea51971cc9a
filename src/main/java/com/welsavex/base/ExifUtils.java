/*
 * Reads and strips image metadata for content Uris. readExifInfo parses the stream with
 * metadata-extractor and flattens every directory's tags into an ExifInfo, adding a camera summary
 * and an optional GPS point. removeExifData copies an image with Apache Commons Imaging, first
 * reading the orientation with readOrientation and, when there is one, passing it through
 * buildOrientationSet so it is kept in the copy. The copy goes to a MediaSaver record on API 29
 * and later or to a File on older versions, and the result is then handed to
 * MediaSaver.scanMediaFile.
 */
package com.welsavex.base;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.lang.GeoLocation;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.drew.metadata.exif.GpsDirectory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.ImageWriteException;
import org.apache.commons.imaging.Imaging;
import org.apache.commons.imaging.common.ImageMetadata;
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter;
import org.apache.commons.imaging.formats.tiff.TiffField;
import org.apache.commons.imaging.formats.tiff.TiffImageMetadata;
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;

/**
 * Static helpers only; each method that opens a stream does blocking I/O and is marked for a
 * worker thread.
 */
public final class ExifUtils {

    /**
     * Reads the orientation tag so it can be written back after the other metadata is stripped.
     */
    @WorkerThread
    @Nullable
    public static Short readOrientation(@NonNull ContentResolver contentResolver, @NonNull Uri uri) {
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            // A null container means no metadata was found; throwing FileNotFoundException sends
            // it to the catch below, so the method returns null.
            ImageMetadata container = Imaging.getMetadata(inputStream, null);
            if (container == null) {
                throw new FileNotFoundException();
            }
            for (ImageMetadata.ImageMetadataItem entry : container.getItems()) {
                if (entry instanceof TiffImageMetadata.TiffMetadataItem) {
                    TiffField tag = ((TiffImageMetadata.TiffMetadataItem) entry).getTiffField();
                    // Matches by numeric tag id; the first orientation field found ends the loop,
                    // whether or not it has a value.
                    if (TiffTagConstants.TIFF_TAG_ORIENTATION.tag == tag.getTag()) {
                        Object value = tag.getValue();
                        if (value != null) {
                            return ((Number) value).shortValue();
                        }
                        break;
                    }
                }
            }
        } catch (IOException | ImageReadException ex) {
            Logger.error(ex);
        }
        return null;
    }

    /**
     * The set's only entry is the orientation tag in the root directory, so a rewrite with it
     * leaves just that tag in the new EXIF block.
     */
    public static TiffOutputSet buildOrientationSet(short orientation) throws ImageWriteException {
        TiffOutputSet outputSet = new TiffOutputSet();
        outputSet.getOrCreateRootDirectory().add(TiffTagConstants.TIFF_TAG_ORIENTATION, orientation);
        return outputSet;
    }

    /**
     * Writes a copy of uri without its metadata as displayName under folder and returns the new
     * Uri; the source is only read. It throws if the destination cannot be created or the rewrite
     * fails.
     */
    @WorkerThread
    @NonNull
    public static Uri removeExifData(@NonNull Context context,
                                     @NonNull Uri uri,
                                     @NonNull String folder,
                                     @NonNull String displayName) throws IOException, ImageWriteException {
        ContentResolver contentResolver = context.getContentResolver();
        // Orientation is read through its own stream before the copy, because the copy below needs
        // a fresh stream from the start.
        Short orientation = readOrientation(contentResolver, uri);
        TiffOutputSet outputSet = null;
        if (orientation != null) {
            outputSet = buildOrientationSet(orientation);
        }
        final Uri ret;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String ext = FileUtils.getExtension(displayName);
            // MimeTypeMap lookups are case-sensitive, so an extension "JPG" is lowercased to "jpg"
            // before the lookup.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
            Uri destUri = MediaSaver.insertImageRecord(contentResolver, displayName, mimeType, folder);
            if (destUri == null) {
                throw new RuntimeException("removeExifData: insertExternalContentUri is null.");
            }
            try (InputStream inStream = contentResolver.openInputStream(uri);
                 OutputStream outStream = contentResolver.openOutputStream(destUri, "w")) {
                // openInputStream and openOutputStream may return null; either case becomes
                // FileNotFoundException, so the cleanup below runs.
                if (inStream == null || outStream == null) {
                    throw new FileNotFoundException();
                }
                if (rewriteExif(inStream, outStream, outputSet)) {
                    MediaSaver.finishPendingImage(contentResolver, destUri);
                } else {
                    throw new RuntimeException("remove exif metadata error.");
                }
            } catch (IOException | RuntimeException ex) {
                contentResolver.delete(destUri, null, null);
                throw ex;
            }
            ret = destUri;
        } else {
            // Before API 29 the copy is written straight to a File, which FileOutputStream creates
            // or truncates.
            final File destFile = MediaSaver.getExternalFile(folder, displayName);
            if (destFile == null) {
                throw new RuntimeException("removeExifData: getFile is null.");
            }
            try (InputStream inStream = contentResolver.openInputStream(uri);
                 OutputStream outStream = new FileOutputStream(destFile)) {
                // Only the input needs a null check, since a constructed FileOutputStream is never
                // null.
                if (inStream == null) {
                    throw new FileNotFoundException();
                }
                if (rewriteExif(inStream, outStream, outputSet)) {
                    ret = Uri.fromFile(destFile);
                } else {
                    throw new RuntimeException("remove exif metadata error.");
                }
            }
        }
        MediaSaver.scanMediaFile(context, ret);
        return ret;
    }

    /**
     * Returns false instead of throwing: every exception from the rewrite is logged and reported
     * as failure, which removeExifData turns into a RuntimeException.
     */
    private static boolean rewriteExif(@NonNull InputStream inStream, @NonNull OutputStream outStream,
                                       @Nullable TiffOutputSet outputSet) {
        try {
            ExifRewriter rewriter = new ExifRewriter();
            // With an orientation set the EXIF block is replaced by that set; with null it is
            // removed entirely.
            if (outputSet != null) {
                rewriter.updateExifMetadataLossy(inStream, outStream, outputSet);
            } else {
                rewriter.removeExifMetadata(inStream, outStream);
            }
        } catch (Exception ex) {
            Logger.error(ex);
            return false;
        }
        return true;
    }

    /**
     * Parse and I/O errors propagate to the caller; try-with-resources closes the stream either
     * way.
     */
    @WorkerThread
    public static ExifInfo readExifInfo(@NonNull Context context, @NonNull Uri uri)
            throws ImageProcessingException, IOException {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            Metadata metadata = ImageMetadataReader.readMetadata(inputStream);
            ArrayList<ExifItem> tagList = new ArrayList<>(metadata.getDirectoryCount());
            for (Directory directory : metadata.getDirectories()) {
                // Tags are kept in directory order, then tag order, as name plus readable
                // description; a description may be null.
                for (Tag tag : directory.getTags()) {
                    tagList.add(new ExifItem(tag.getTagName(), tag.getDescription()));
                }
            }
            // The summary joins make, model, focal length and f-number with single spaces,
            // skipping missing or empty parts and removing spaces inside the first three: make "My
            // Cam", model "Pro 1", "50 mm" and "f/1.8" give "MyCam Pro1 50mm f/1.8".
            StringBuilder sb = new StringBuilder();
            ExifIFD0Directory ifd0Directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
            if (ifd0Directory != null) {
                if (ifd0Directory.containsTag(ExifIFD0Directory.TAG_MAKE)) {
                    String make = ifd0Directory.getString(ExifIFD0Directory.TAG_MAKE);
                    if (!TextUtils.isEmpty(make)) {
                        sb.append(make.replaceAll(" ", ""));
                    }
                }
                if (ifd0Directory.containsTag(ExifIFD0Directory.TAG_MODEL)) {
                    String model = ifd0Directory.getString(ExifIFD0Directory.TAG_MODEL);
                    if (!TextUtils.isEmpty(model)) {
                        // A space is added only when text already precedes it, so the summary
                        // never starts with one.
                        if (sb.length() > 0) {
                            sb.append(' ');
                        }
                        sb.append(model.replaceAll(" ", ""));
                    }
                }
            }
            ExifSubIFDDirectory subIFDDirectory = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
            if (subIFDDirectory != null) {
                if (subIFDDirectory.containsTag(ExifSubIFDDirectory.TAG_FOCAL_LENGTH)) {
                    String focalLength = subIFDDirectory.getDescription(ExifSubIFDDirectory.TAG_FOCAL_LENGTH);
                    if (focalLength != null) {
                        if (sb.length() > 0) {
                            sb.append(' ');
                        }
                        sb.append(focalLength.replaceAll(" ", ""));
                    }
                }
                if (subIFDDirectory.containsTag(ExifSubIFDDirectory.TAG_FNUMBER)) {
                    String aperture = subIFDDirectory.getDescription(ExifSubIFDDirectory.TAG_FNUMBER);
                    if (aperture != null) {
                        if (sb.length() > 0) {
                            sb.append(' ');
                        }
                        sb.append(aperture);
                    }
                }
            }
            // An image with none of these tags yields an empty summary, not null.
            String summary = sb.toString();
            GeoPoint location = null;
            GpsDirectory gpsDirectory = metadata.getFirstDirectoryOfType(GpsDirectory.class);
            if (gpsDirectory != null) {
                // getGeoLocation returns null when the GPS directory lacks usable coordinates, and
                // location then stays null.
                GeoLocation geoLocation = gpsDirectory.getGeoLocation();
                if (geoLocation != null) {
                    location = new GeoPoint(geoLocation.getLatitude(), geoLocation.getLongitude());
                }
            }
            return new ExifInfo(tagList, summary, location);
        }
    }
}
