/*
 * Shows and hides the soft keyboard through the InputMethodManager service, and judges from the
 * window's visible frame whether the keyboard is up.
 */
package com.welsavex.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still carries the window token that
        // hideSoftInputFromWindow needs.
        hideSoftInput(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        // Focus is requested first because the manager shows the keyboard only for the view that
        // holds input focus.
        view.requestFocus();
        imm(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The keyboard is taken as shown when it covers more than a quarter of the window.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000-pixel window whose visible bottom is 1200 has 800 pixels covered, which
        // is over the 500 limit, so this returns true.
        return root.getHeight() - visible.bottom > root.getHeight() / 4;
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
