/*
 * Dialog fragment with an editable text field, a paste button, and OK and Cancel buttons. The text
 * moves under one "DATA" key: from the arguments on first creation or from saved state after
 * recreation, into the field in createDialog, and back out in onSaveInstanceState. OK hands the
 * trimmed field text to callback if one is set, and each resume raises the keyboard after a short
 * delay.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsavex.tofuknife.R;

import java.util.concurrent.TimeUnit;

/**
 * A dialog with a text field and "OK" and "Cancel" buttons.
 */
public final class TextInputDialog extends ListenerDialogFragment {
  private String text;

  /**
   * Assigned in createDialog; onResume, onSaveInstanceState and onConfirmClicked all read it, so
   * they depend on createDialog having run first.
   */
  private EditText editText;

  /**
   * A null text is allowed and shows as an empty field.
   */
  @MainThread @NonNull @CheckResult
  public static TextInputDialog newInstance(@Nullable String text) {
    Bundle bundle = new Bundle();
    bundle.putString("DATA", text);
    TextInputDialog fragment = new TextInputDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @MainThread @CallSuper @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the saved text wins over the arguments, so the user's edits are kept.
    if (savedInstanceState == null) {
      Bundle args = getArguments();
      if (args != null) {
        text = args.getString("DATA");
      }
    } else {
      text = savedInstanceState.getString("DATA");
    }
  }

  @MainThread @NonNull @CheckResult @Override
  public final Dialog createDialog() {
    Context context = requireContext();
    LayoutInflater inflater = requireActivity().getLayoutInflater();
    @SuppressLint("InflateParams")
      View view = inflater.inflate(R.layout.fg, null);
    editText = view.findViewById(R.id.er);
    editText.setText(text);
    // Selecting all on focus lets the first keystroke replace the prefilled text.
    editText.setSelectAllOnFocus(true);
    view.findViewById(R.id.j8).setOnClickListener(
        this::onPasteClicked);
    // Cancel has no listener, so it only dismisses the dialog and callback is never called.
    return new AlertDialog.Builder(context).setView(view).setPositiveButton(android.R.string.ok,
        this::onConfirmClicked).setNegativeButton(android.R.string.cancel, null).create();
  }

  @MainThread
  private void onPasteClicked(View v) {
    ClipboardUtils.pasteFromClipboard(editText);
  }

  @MainThread @CallSuper @Override
  public final void onResume() {
    super.onResume();
    // Show the keyboard shortly after resuming, unless the dialog is paused first.
    Completable.timer(180L, TimeUnit.MILLISECONDS,
        AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(FragmentEvent.PAUSE))
        .subscribe(new BaseCompletableObserver() {
          @MainThread @Override
          public final void onComplete() {
            KeyboardHelper.showSoftInput(editText);
          }
        });
  }

  @MainThread @CallSuper @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("DATA", editText.getText().toString());
  }

  @MainThread
  private void onConfirmClicked(DialogInterface dialogInterface, int which) {
    // The keyboard is hidden before the callback runs; with callback null, OK just dismisses the
    // dialog.
    KeyboardHelper.hideSoftInput(editText);
    TextInputListener listener = callback;
    if (listener != null) {
      listener.onCallback(editText.getText().toString().trim());
    }
  }

  public interface TextInputListener {
    @MainThread void onCallback(@NonNull String str);
  }

  public TextInputListener callback;
}
