/*
 * Static toast shortcuts on the application context, usable without an activity. The resource-id
 * overloads resolve the string first, and error toasts reuse the long duration.
 */
package com.welsavex.base;

import android.widget.Toast;

/**
 * Toasts on the application context.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(int resId) {
        // Resolving the id here lets both overloads share a single Toast call.
        show(App.get().getString(resId));
    }

    public static void show(CharSequence text) {
        Toast.makeText(App.get(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        showLong(App.get().getString(resId));
    }

    public static void showLong(CharSequence text) {
        Toast.makeText(App.get(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * An error stays a little longer than a plain message.
     */
    public static void showError(int resId) {
        // Delegates to showLong, so changing showLong changes error toasts too.
        showLong(resId);
    }

    public static void showError(CharSequence text) {
        showLong(text);
    }
}
