/*
 * Builds an AlertDialog from a title, a message and two button labels given in its arguments, and
 * reports a button press to a target fragment or, without one, to the host activity.
 * MessageDialogBuilder fills the string keys of the arguments Bundle. onCreate resolves each text,
 * preferring a resource id key over the plain string key, and createDialog adds only the parts
 * that came out non-empty.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welsavex.tofuknife.R;

public final class MessageDialogFragment extends ListenerDialogFragment {
  private String title;
  private String message;
  private String positiveTitle;
  private String negativeTitle;

  /**
   * The Bundle is used as given; a key it lacks leaves the matching text null.
   */
  public static MessageDialogFragment newInstance(Bundle args) {
    MessageDialogFragment fragment = new MessageDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args == null) return;

    // title.
    int id = args.getInt("TITLE_RES_ID", 0);
    title = id == 0 ? args.getString("TITLE") : getString(id);
    
    // message.
    id = args.getInt("MESSAGE_RES_ID", 0);
    message = id == 0 ? args.getString("MESSAGE") : getString(id);
    
    // positive title.
    id = args.getInt("POSITIVE_TITLE_RES_ID", 0);
    positiveTitle = id == 0 ? args.getString("POSITIVE_TITLE") : getString(id);
    
    // negative title.
    id = args.getInt("NEGATIVE_TITLE_RES_ID");
    negativeTitle = id == 0 ? args.getString("NEGATIVE_TITLE") : getString(id);

    // Dialogs are cancelable unless the arguments say otherwise. MessageDialogBuilder never writes
    // this key, so its dialogs stay cancelable.
    setCancelable(args.getBoolean("CANCELABLE", true));

    if (getDialog() != null) {
      getDialog().setCancelable(isCancelable());
    }
  }

  @Override public final Dialog createDialog() {
    AlertDialog.Builder builder =
        new AlertDialog.Builder(requireContext());

    // Null or empty texts are left out, so a dialog with no positive title has no positive button.
    if (!TextUtils.isEmpty(title)) {
      builder.setTitle(title);
    }

    if (!TextUtils.isEmpty(message)) {
      builder.setMessage(message);
    }

    if (!TextUtils.isEmpty(positiveTitle)) {
      builder.setPositiveButton(positiveTitle, this::onPositiveClick);
    }

    if (!TextUtils.isEmpty(negativeTitle)) {
      builder.setNegativeButton(negativeTitle, this::onNegativeClick);
    }

    return builder.create();
  }

  private void onPositiveClick(DialogInterface dialog, int which) {
    // BUTTON_POSITIVE is -1, the same value as Activity.RESULT_OK, so a target fragment reads it
    // as an OK result.
    notifyTarget(DialogInterface.BUTTON_POSITIVE);
  }

  private void onNegativeClick(DialogInterface dialog, int which) {
    // The negative button reports RESULT_CANCELED, which is 0.
    notifyTarget(Activity.RESULT_CANCELED);
  }

  /**
   * The target fragment comes first and gets the result through onActivityResult, with its request
   * code and no data. Otherwise the host activity gets it only if it implements OnResultListener.
   * With neither, the click is dropped.
   */
  private void notifyTarget(int result) {
    Fragment targetFragment = getTargetFragment();
    if (targetFragment != null) {
      targetFragment.onActivityResult(getTargetRequestCode(), result, null);
      return;
    }
    FragmentActivity activity = getActivity();
    if (activity instanceof OnResultListener) {
      ((OnResultListener) activity).onResult(result);
    }
  }

  /**
   * Collects display texts as strings already resolved through the given Context. A field that is
   * never set stays null, and its part of the dialog is left out.
   */
  public static final class MessageDialogBuilder {
    private String title;
    private String message;
    private String positiveTitle;
    private String negativeTitle;

    private final Context context;

    public MessageDialogBuilder(Context context) {
      this.context = context;
    }

    public MessageDialogBuilder setDefaultTitle() {
      title = context.getString(R.string.e6);
      return this;
    }

    public MessageDialogBuilder hideTitle() {
      title = null;
      return this;
    }

    public MessageDialogBuilder setMessage(int id) {
      message = context.getString(id);
      return this;
    }

    public MessageDialogBuilder setPositiveButton(int id) {
      positiveTitle = context.getString(id);
      return this;
    }

    public MessageDialogBuilder setNegativeButton() {
      negativeTitle = context.getString(android.R.string.cancel);
      return this;
    }

    /**
     * Only the plain string keys are written, so onCreate finds resource ids of 0 and uses these
     * strings.
     */
    public MessageDialogFragment build() {
      Bundle args = new Bundle();
      args.putString("TITLE", title);
      args.putString("MESSAGE", message);
      args.putString("NEGATIVE_TITLE", negativeTitle);
      args.putString("POSITIVE_TITLE", positiveTitle);
      return MessageDialogFragment.newInstance(args);
    }
  }

  /**
   * A host activity implements this to receive the result when no target fragment is set; which is
   * -1 for the positive button and 0 for the negative.
   */
  public interface OnResultListener {
    void onResult(int which);
  }
}
