/*
 * Dialog with one text field, prefilled from CONTENT and labelled with HINT, plus a paste button
 * that copies in the clipboard's first item. newInstance fixes MAX_LENGTH at 50, which turns on a
 * counter and a length filter. On OK, the text goes to the target fragment's onActivityResult
 * under the DATA extra. Without a target, it goes to the hosting activity if that activity
 * implements OnTextEnteredListener. Cancel reports RESULT_CANCELED only to a target fragment, and
 * the same three keys carry state across recreation.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.tofuknife.R;

public final class TextInputDialogFragment extends ListenerDialogFragment {
    private String content;
    private String hint;
    private EditText editText;
    private int maxLength;

    public static TextInputDialogFragment newInstance(String content, String hint) {
        Bundle args = new Bundle();
        args.putString("CONTENT", content);
        args.putString("HINT", hint);
        args.putInt("MAX_LENGTH", 50);
        TextInputDialogFragment fragment = new TextInputDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. onSaveInstanceState writes the current
        // field text under CONTENT, so what the user typed replaces the original content after
        // recreation.
        Bundle args = savedInstanceState;
        if (savedInstanceState == null) {
            args = getArguments();
        }
        // If neither bundle exists, maxLength stays 0, which leaves the counter and filter off in
        // createDialog.
        if (args != null) {
            content = args.getString("CONTENT");
            hint = args.getString("HINT");
            maxLength = args.getInt("MAX_LENGTH");
        }
    }

    @Override
    public Dialog createDialog() {
        // This local View named content shadows the field; this.content is the string to prefill.
        View content = requireActivity().getLayoutInflater().inflate(R.layout.bk, null);
        TextInputLayout layout = content.findViewById(R.id.dq);
        layout.setHint(hint);
        editText = content.findViewById(R.id.editText);
        editText.setText(this.content);
        editText.setSelectAllOnFocus(true);
        final Button pasteText = content.findViewById(R.id.j8);
        pasteText.setOnClickListener(v -> pasteFromClipboard(v));
        // The LengthFilter also applies to setText, so both the prefilled text and pasted text are
        // cut to maxLength characters.
        if (maxLength > 0) {
            layout.setCounterEnabled(true);
            layout.setCounterMaxLength(maxLength);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            ((ConstraintLayout.LayoutParams) pasteText.getLayoutParams()).bottomMargin = DimenUtils.dpToPx(12.0f);
        }
        return new AlertDialog.Builder(requireContext())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onPositiveClick(dialog, which))
                .setNegativeButton(
                        android.R.string.cancel,
                        (dialog, which) -> onNegativeClick(dialog, which)
                )
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        editText.postDelayed(this::showKeyboard, 180);
    }

    private void showKeyboard() {
        KeyboardHelper.showSoftInput(editText);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CONTENT", editText.getText().toString());
        outState.putString("HINT", hint);
        outState.putInt("MAX_LENGTH", maxLength);
    }

    private void selectAllText() {
        editText.setSelection(0, editText.length());
    }

    /**
     * Without a target fragment, a cancel is not reported anywhere.
     */
    private void onNegativeClick(DialogInterface dialog, int which) {
        KeyboardHelper.hideSoftInput(editText);
        final Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        KeyboardHelper.hideSoftInput(editText);
        final Editable data = editText.getText();
        final Fragment target = getTargetFragment();
        if (target != null) {
            Intent intent = new Intent();
            // The Editable is passed as a CharSequence extra under DATA.
            intent.putExtra("DATA", data);
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        } else {
            Activity activity = getActivity();
            // The hosting activity is used only when no target fragment is set, and it is skipped
            // if it does not implement the listener.
            if (activity instanceof TextInputDialogFragment.OnTextEnteredListener) {
                TextInputDialogFragment.OnTextEnteredListener listener = (TextInputDialogFragment.OnTextEnteredListener) activity;
                listener.onTextEntered(data);
            }
        }
    }

    private void pasteFromClipboard(View view) {
        ClipboardManager manager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service, an empty clip and an empty first item all show the same
        // toast and leave the field unchanged.
        if (manager == null) {
            ToastHelper.show(R.string.h2);
            return;
        }
        ClipData clipData = manager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() == 0) {
            ToastHelper.show(R.string.h2);
            return;
        }
        // Only the first item's text is used, and getText returns null for an item that holds only
        // an intent or URI.
        CharSequence clipText = clipData.getItemAt(0).getText();
        if (clipText == null || clipText.length() == 0) {
            ToastHelper.show(R.string.h2);
            return;
        }
        editText.setText(clipText);
        // 等待EditText的内容设置完成
        editText.post(() -> selectAllText());
    }

    public interface OnTextEnteredListener {
        void onTextEntered(CharSequence text);
    }
}
