package com.welsavex.base;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileUriUtils {

  /**
   * A content Uri of the app's FileProvider for a file under its cache directories, for sharing.
   */
  public static Uri getUri(File file) {
    return FileProvider.getUriForFile(App.get(), App.get().getPackageName() + ".fileprovider", file);
  }
}
