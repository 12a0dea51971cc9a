/*
 * Shares one content URI through a system chooser. A ShareBuilder is filled with the URI and
 * turned into a send intent that grants read access to it. The intent is then started via
 * IntentUtils.startIntentSafely, which shows a toast if nothing can handle it.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

public final class ShareUtils {
    public static void shareFile(Uri uri, Context context) {
        ShareBuilder.Builder builder = new ShareBuilder.Builder(context);
        ShareBuilder.setShareType(builder.shareBuilder, 11);
        builder.shareBuilder.fileUris = new ArrayList<>();
        builder.shareBuilder.fileUris.add(uri);
        ShareBuilder share = builder.shareBuilder;
        Intent intent = new Intent();
        intent.setComponent(ShareBuilder.COMPONENTS.get(share.componentType));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Exactly one URI was added above, so this falls through to ACTION_SEND with that URI as
        // EXTRA_STREAM.
        if (share.fileUris != null && share.fileUris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, share.fileUris);
        } else {
            intent.setAction(Intent.ACTION_SEND);
            if (share.fileUris != null) {
                intent.putExtra(Intent.EXTRA_STREAM, share.fileUris.get(0));
            }
        }
        if (share.title != null) {
            intent.putExtra(Intent.EXTRA_TITLE, share.title);
        }
        if (share.text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, share.text);
            intent.putExtra("Kdescription", share.text);
        }
        // Lets the chosen app read the shared content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A non-activity context needs a new task to start the chooser
        if (!(share.context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (share.fileUris != null) {
            intent.setType("image/*");
        } else {
            intent.setType("text/*");
        }
        Intent chooser = Intent.createChooser(intent, share.context.getString(R.string.vv_share_via));
        IntentUtils.startIntentSafely(share.context, chooser);
    }
}
