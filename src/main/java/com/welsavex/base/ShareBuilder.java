package com.welsavex.base;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * What ShareUtils shares: files or text, a title, and the share type, which can bind the share to
 * one app's component.
 */
public final class ShareBuilder {
    /** Components of share types bound to one app; any other type (like 11) goes to the chooser. */
    public static final SparseArray<ComponentName> COMPONENTS = new SparseArray<>();

    public final Context context;
    public int componentType;
    public ArrayList<Uri> fileUris;
    public String title;
    public String text;

    private ShareBuilder(Context context) {
        this.context = context;
    }

    public static void setShareType(ShareBuilder share, int type) {
        share.componentType = type;
    }

    public static final class Builder {
        public final ShareBuilder shareBuilder;

        public Builder(Context context) {
            shareBuilder = new ShareBuilder(context);
        }
    }
}
