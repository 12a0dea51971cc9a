/*
 * Reads image size and orientation from a content URI, and decodes a bitmap turned upright by its
 * EXIF orientation. Each method opens its own stream through the app's content resolver and closes
 * it with try-with-resources. On a missing stream, unusable data or an I/O error, it returns null.
 * decodeRotatedBitmap decodes first and then calls readExifInfo, which opens the URI a second
 * time, so the URI must be readable twice. ImageInfo carries the results and can travel in a
 * Parcel.
 */
package com.welsavex.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUtils {
    public static ImageInfo readExifInfo(Uri uri) {
        try (InputStream inputStream = App.get().getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            ExifInterface exifReader = new ExifInterface(inputStream);
            // Tags absent from the data read as the default 0, and a zero width or height makes
            // the whole result null.
            int width = exifReader.getAttributeInt("ImageWidth", 0);
            int height = exifReader.getAttributeInt("ImageLength", 0);
            if (width == 0 || height == 0) return null;
            // 0 here equals ExifInterface.ORIENTATION_UNDEFINED, which decodeRotatedBitmap treats
            // as no rotation.
            int orientation = exifReader.getAttributeInt("Orientation", 0);
            return new ImageInfo(width, height, orientation);
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    public static ImageInfo readBoundsInfo(Uri uri) {
        try (InputStream inputStream = App.get().getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With this flag decodeStream returns null and fills only outWidth and outHeight; a
            // stream it cannot decode sets them to -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) return null;
            // Bounds carry no orientation, so 1 (ExifInterface.ORIENTATION_NORMAL) is filled in.
            return new ImageInfo(options.outWidth, options.outHeight, 1);
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    public static Bitmap decodeRotatedBitmap(Uri uri, BitmapFactory.Options options) {
        try (InputStream inputStream = App.get().getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            // The caller's options apply here, so a sample size shrinks the decode, and options
            // that ask only for bounds make this return null.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (bitmap == null) return null;
            ImageInfo imageInfo = readExifInfo(uri);
            // A null from readExifInfo, caused by unreadable EXIF data or missing size tags,
            // returns the bitmap as decoded.
            if (imageInfo == null) return bitmap;
            Bitmap result;
            int rotationAngle;
            // Mirrored orientations share the angle of the matching rotation, and only the
            // rotation is applied. FLIP_HORIZONTAL, NORMAL and UNDEFINED map to 0.
            switch (imageInfo.orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    rotationAngle = 270;
                    break;
                default:
                    rotationAngle = 0;
                    break;
            }
            if (BitmapUtils.isInvalid(bitmap)) {
                result = null;
            } else if (rotationAngle == 0) {
                result = bitmap;
            } else {
                Matrix matrix = new Matrix();
                // createBitmap maps the bitmap's bounds through this matrix and shifts the result
                // into view. A 400 by 300 bitmap turned 90 degrees comes back 300 by 400.
                matrix.setRotate(rotationAngle, 0, 0);
                result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may hand back its own source, so the input is recycled only when a
                // new bitmap was made.
                if (!bitmap.isRecycled() && result != bitmap) {
                    bitmap.recycle();
                }
            }
            return result;
        } catch (IOException e) {
            Logger.error(e);
            return null;
        }
    }

    public static final class ImageInfo implements Parcelable {
        public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel source) {
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };

        public final int width;
        public final int height;
        public final int orientation;

        private ImageInfo(int width, int height, int orientation) {
            this.width = width;
            this.height = height;
            this.orientation = orientation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as orientation, width, height, and the Parcel constructor must
            // read them in that same order.
            dest.writeInt(this.orientation);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        ImageInfo(Parcel in) {
            this.orientation = in.readInt();
            this.width = in.readInt();
            this.height = in.readInt();
        }
    }
}
