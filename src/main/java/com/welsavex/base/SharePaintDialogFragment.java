/*
 * Receives a SavedImage under the "IMAGE" argument key, shows its width and height in the dialog
 * message, and on the positive button sends the image's Uri to a share chooser.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.welsavex.tofuknife.R;

/**
 * Tells that the drawing was saved and offers to share it.
 */
public final class SharePaintDialogFragment extends BaseDialogFragment {

    public static SharePaintDialogFragment newInstance(SavedImage image) {
        Bundle args = new Bundle();
        // This key must match the one read back in createDialog.
        args.putParcelable("IMAGE", image);
        SharePaintDialogFragment fragment = new SharePaintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog createDialog() {
        // Reading from the arguments lets the image survive the dialog being recreated; without
        // the key this is null and image.width throws a NullPointerException.
        SavedImage image = requireArguments().getParcelable("IMAGE");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.paint_saved)
                .setMessage(getString(R.string.paint_saved_message, image.width, image.height))
                .setPositiveButton(R.string.paint_share, (dialog, which) -> share(image))
                .setNegativeButton(android.R.string.ok, null)
                .create();
    }

    private void share(SavedImage image) {
        // The read-permission flag lets the receiving app open the Uri; the MIME type is fixed to
        // JPEG whatever the saved file is.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .putExtra(Intent.EXTRA_STREAM, image.uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser, titled with the share string, lists the apps that accept this send intent.
        startActivity(Intent.createChooser(send, getString(R.string.paint_share)));
    }
}
