/*
 * Reads and writes plain text on the system clipboard through the application context, and pastes
 * clipboard text into an EditText in place of its selection.
 */
package com.welsavex.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

public final class ClipboardUtils {
    public static void pasteFromClipboard(EditText editText) {
        CharSequence text = getClipboardText();
        if (text == null) {
            ToastHelper.show(R.string.vv_clipboard_is_empty);
        } else {
            Editable editable = editText.getText();
            // The two selection ends can come in either order, so min and max put them in order;
            // with no cursor both are -1.
            int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            if (start != end) {
                editable.delete(start, end);
            }
            // Example: "hello" with 1..3 selected becomes "hlo", and the clip then goes in at 1.
            // An insertion point at the end, or at -1, appends instead.
            if (start >= 0 && start < editable.length()) {
                editable.insert(start, text);
            } else {
                editable.append(text);
            }
        }
    }

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager cmb = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb != null) cmb.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static CharSequence getClipboardText() {
        ClipboardManager cm = (ClipboardManager) App.get().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return null;
        }
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is used; a non-text item gives null from getText and is reported the
        // same way as an empty clipboard.
        ClipData.Item first = clip.getItemAt(0);
        if (first == null) {
            return null;
        }
        CharSequence text = first.getText();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return text;
    }
}
