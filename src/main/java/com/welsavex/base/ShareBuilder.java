package com.welsavex.base;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * What a share sends: files or text, with an optional title, to the chooser or to the component
 * registered for componentType.
 */
public final class ShareBuilder {
  /**
   * Target components by component type; a type with none goes to the system chooser.
   */
  public static final SparseArray<ComponentName> COMPONENTS = new SparseArray<>();

  public final Context context;
  public int shareType;
  public int componentType;
  public ArrayList<Uri> fileUris;
  public String title;
  public String text;

  private ShareBuilder(Context context) {
    this.context = context;
  }

  public static void setShareType(ShareBuilder builder, int shareType) {
    builder.shareType = shareType;
  }

  public static final class Builder {
    public final ShareBuilder shareBuilder;

    public Builder(Context context) {
      shareBuilder = new ShareBuilder(context);
    }
  }
}
