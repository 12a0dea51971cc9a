/*
 * Starts activities only after checking that something can handle the intent, and shows a toast on
 * failure; also opens a market page for a package through the same path.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class IntentUtils {
    public static boolean startIntentSafely(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // An empty match list stops here with a toast, before startActivity could throw.
        List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (activityList.isEmpty()) {
            ToastHelper.show(R.string.vv_not_found_export_app);
            return false;
        } else {
            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                Logger.error(e);
                ToastHelper.showError(e.getLocalizedMessage());
                return false;
            }
        }
    }

    public static void openMarket(Context context, String packageName) {
        // String.valueOf turns a null name into the text "null" rather than throwing.
        Uri uri = Uri.parse("market://details?id=".concat(String.valueOf(packageName)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntentSafely(context, intent);
    }
}
