/*
 * Asks for the storage permission group through AndPermission and, once it is granted, opens the
 * system content picker for one image from an Activity or a Fragment. A denial only shows a toast
 * asking for read/write permission. The chosen image comes back in the caller's onActivityResult,
 * where getPickedImage or getImageUriFromResult takes its Uri out of the result Intent.
 */
package com.welsavex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public final class ImagePicker {
    /**
     * Same as launchPicker(Activity) but with a caller-chosen request code. getPickedImage ignores
     * every code except 12345, so a caller using another code reads the result with
     * getImageUriFromResult.
     */
    public static void launchPickerForCode(Activity activity, int customCode) {
        requestPermissionAndPick(activity, customCode);
    }

    @SuppressLint("WrongConstant")
    private static void requestPermissionAndPick(Activity activity, int requestCode) {
        AndPermission.with(activity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(granted -> startPickIntent(activity, requestCode, false, granted))
                .onDenied(ImagePicker::onActivityPermissionDenied)
                .start();
    }

    private static void onActivityPermissionDenied(List<String> denied) {
        ToastHelper.show(R.string.vv_need_read_write_permission);
    }

    private static void onFragmentPermissionDenied(List<String> denied) {
        ToastHelper.show(R.string.vv_need_read_write_permission);
    }

    /**
     * Returns null for any request code other than 12345, the code launchPicker(Activity) uses, so
     * it can be fed every result an Activity receives.
     */
    public static Uri getPickedImage(int requestCode, int resultCode, Intent data) {
        if (requestCode != 12345) return null;
        return getImageUriFromResult(resultCode, data);
    }

    /**
     * Returns null when the picker was cancelled (any result other than RESULT_OK) or no Intent
     * came back, and otherwise the Uri carried as the Intent's data.
     */
    public static Uri getImageUriFromResult(int resultCode, Intent data) {
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            uri = data.getData();
        }
        return uri;
    }

    public static void launchPicker(Activity activity) {
        requestPermissionAndPick(activity, 12345);
    }

    /**
     * Fragment counterpart of requestPermissionAndPick, so the result arrives in the Fragment's
     * onActivityResult with request code 1.
     */
    public static void launchPicker(Fragment fragment) {
        AndPermission.with(fragment)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(granted -> startPickIntent(fragment, 1, false, granted))
                .onDenied(ImagePicker::onFragmentPermissionDenied)
                .start();
    }

    private static void startPickIntent(Fragment fragment, int requestCode, boolean allowMultiple, List<String> granted) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Specifies that multiple items are selectable.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        fragment.startActivityForResult(intent, requestCode);
    }

    private static void startPickIntent(Activity activity, int requestCode, boolean allowMultiple, List<String> granted) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        activity.startActivityForResult(intent, requestCode);
    }
}
