/*
 * Sets up a capture of the activity at quality 80, saved into the Pictures/TofuKnife/WebCapture
 * folder under a generated image file name. Its callback has the media scanner index a saved file,
 * then toasts k4 on success or k5 on failure. The storage permission is checked only after this
 * setup; without it the jm toast is shown and nothing is captured.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.welsavex.tofuknife.R;

import java.io.File;

/**
 * Captures what an activity shows into a JPEG in Pictures/TofuKnife/WebCapture, announces it to
 * the media scanner and says how it went.
 */
public final class CaptureLauncher {
    private CaptureLauncher() {
    }

    public static void launch(Activity activity) {
        ViewCapture capture = new ViewCaptureBuilder<Activity>().capture;
        capture.view = activity;
        capture.capturer = new ViewCapturer();
        capture.quality = 80;
        capture.fileName = MediaSaver.getImageFileName(null);
        capture.directory = Environment.DIRECTORY_PICTURES + File.separator + "TofuKnife" + File.separator + "WebCapture";
        capture.setCallback((isSave, path, uri) -> {
            if (isSave) {
                MediaSaver.scanMediaFile(activity, uri);
            }
            ToastHelper.show(isSave ? R.string.k4 : R.string.k5);
        });
        if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ToastHelper.show(R.string.jm);
            return;
        }
        // capture() draws the bitmap that SaveTask is then given to write.
        capture.new SaveTask(capture.capture()).execute();
    }
}
