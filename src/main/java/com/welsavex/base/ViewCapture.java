package com.welsavex.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * One capture of a view (or an activity's window) into an image file under external storage:
 * directory/fileName + extension, at the given quality.
 */
public final class ViewCapture {
    public final String tag = "ViewCapture";
    /**
     * A View or an Activity.
     */
    public Object view;
    public Capturer capturer;
    public int quality = 100;
    public String extension = ".jpg";
    public String fileName;
    /**
     * Relative to the external storage root.
     */
    public String directory;
    public Bitmap bitmap;
    private Callback callback;

    public ViewCapture setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public Context getContext() {
        return view instanceof Activity ? (Context) view : ((View) view).getContext();
    }

    /**
     * Draws the view (an activity's decor view) with the capturer. Null when the capturer hands
     * the bitmap to its listener later.
     */
    public Bitmap capture() {
        View target = view instanceof Activity ? ((Activity) view).getWindow().getDecorView() : (View) view;
        bitmap = capturer.capture(target);
        return bitmap;
    }

    public void notifyResult(boolean isSave, String path, Uri uri) {
        if (callback != null) {
            callback.onCaptureResult(isSave, path, uri);
        }
    }

    private Bitmap.CompressFormat format() {
        switch (extension.toLowerCase()) {
            case ".png":
                return Bitmap.CompressFormat.PNG;
            case ".webp":
                return Bitmap.CompressFormat.WEBP;
            default:
                return Bitmap.CompressFormat.JPEG;
        }
    }

    public interface Callback {
        void onCaptureResult(boolean isSave, String path, Uri uri);
    }

    /**
     * Writes the bitmap off the main thread and reports the result on it.
     */
    public final class SaveTask extends AsyncTask<Void, Void, File> {
        private final Bitmap image;

        public SaveTask(Bitmap image) {
            this.image = image;
        }

        @Override
        protected File doInBackground(Void... voids) {
            File file = MediaSaver.getExternalFile(directory, fileName + extension);
            if (image == null || file == null) {
                return null;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                return image.compress(format(), quality, out) ? file : null;
            } catch (IOException e) {
                Logger.error(e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                notifyResult(false, null, null);
            } else {
                notifyResult(true, file.getAbsolutePath(), Uri.fromFile(file));
            }
        }
    }
}
