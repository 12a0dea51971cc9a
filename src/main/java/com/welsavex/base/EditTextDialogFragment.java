/*
 * Shows an alert dialog with an editable text field, a paste button and OK and Cancel buttons, and
 * reports the result to its target fragment through onActivityResult with the target request code.
 * On first creation the starting text comes from the "DATA" argument; after recreation it comes
 * from saved state, where onSaveInstanceState stores the field's current contents under the same
 * key. OK sends RESULT_OK with the trimmed text as the "DATA" extra, and Cancel sends
 * RESULT_CANCELED with no intent. The soft keyboard is shown shortly after each resume and hidden
 * when a button is pressed.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

public final class EditTextDialogFragment extends ListenerDialogFragment {
    private String text;
    private EditText editText;

    public static EditTextDialogFragment newInstance(String text) {
        final Bundle args = new Bundle();
        args.putString("DATA", text);
        final EditTextDialogFragment fragment = new EditTextDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments so that edits survive recreation; if
        // neither is present, text stays null.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                text = args.getString("DATA");
            }
        } else {
            text = savedInstanceState.getString("DATA");
        }
    }

    @Override
    public final Dialog createDialog() {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.qr_content_dialog, null);
        editText = view.findViewById(R.id.edit_text);
        editText.setText(text);
        // Focusing the field selects all of its text, so typing replaces the prefilled value.
        editText.setSelectAllOnFocus(true);
        view.findViewById(R.id.paste_btn).setOnClickListener(this::onPasteClicked);
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.vv_ok, this::onOkClicked)
                .setNegativeButton(R.string.vv_cancel, this::onCancelClicked)
                .create();
    }

    private void onPasteClicked(View v) {
        ClipboardUtils.pasteFromClipboard(editText);
    }

    private void onCancelClicked(DialogInterface dialog, int which) {
        KeyboardHelper.hideSoftInput(editText);
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED,
                    null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 180 ms timer runs on the main thread and is disposed on PAUSE, so the keyboard
        // request is dropped if the fragment pauses before the timer fires.
        Completable.timer(180L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onComplete() {
                        KeyboardHelper.showSoftInput(editText);
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // editText is assigned only in createDialog, so this relies on the dialog having been
        // created before state is saved.
        outState.putString("DATA", editText.getText().toString());
    }

    private void onOkClicked(DialogInterface dialog, int which) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            // The text is trimmed before it is sent, so "  abc " arrives as "abc". The keyboard is
            // hidden only when a target fragment exists.
            String txt = editText.getText().toString().trim();
            Intent intent = new Intent();
            intent.putExtra("DATA", txt);

            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            KeyboardHelper.hideSoftInput(editText);
        }
    }
}
