/*
 * Shows a two-item list dialog of ways to reach support and acts on the picked item. The first
 * item copies the support email address to the clipboard and confirms with a toast. The second
 * opens an email app addressed to it through sendEmail, which any Activity can also call directly.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public final class ContactUsDialogFragment extends ListenerDialogFragment {
  /**
   * The arguments Bundle is empty because the dialog takes no input.
   */
  public static void show(FragmentManager fm) {
    Bundle args = new Bundle();
    ContactUsDialogFragment dialog = new ContactUsDialogFragment();
    dialog.setArguments(args);
    dialog.show(fm, "ContactUsDialogFragment");
  }

  @Override public final Dialog createDialog() {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext());
    builder.setTitle(R.string.vv_choice_contact_way);
    builder.setItems(R.array.vv_contact_way, this::onChoiceSelected);
    return builder.create();
  }

  /**
   * index is the position in the vv_contact_way array; indices other than 0 and 1 do nothing.
   */
  private void onChoiceSelected(DialogInterface dialog, int index) {
    switch (index) {
      case 0:
        // Copy to clipboard
        ClipboardUtils.copyToClipboard("support@mail.example");
        ToastHelper.show(R.string.vv_copy_success);
        break;
      case 1:
        // send email
        sendEmail(requireActivity(), "support@mail.example");
        break;
      default:
    }
  }

  /**
   * ACTION_SENDTO with a mailto: URI matches email apps. If no activity resolves, or starting one
   * throws, the error is logged and a toast says no email client was found. The return after a
   * successful start skips that toast.
   */
  @SuppressWarnings("WeakerAccess") public static void sendEmail(Activity activity, String email) {
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:" + email));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    final PackageManager packageManager = activity.getPackageManager();
    if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
      try {
        activity.startActivity(intent);
        return;
      } catch (Throwable e) {
        Logger.error(e);
      }
    }
    ToastHelper.show(R.string.vv_no_email_clients_found);
  }
}
