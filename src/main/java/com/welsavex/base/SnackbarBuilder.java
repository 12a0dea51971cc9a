package com.welsavex.base;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds and shows a Snackbar on a view.
 */
public final class SnackbarBuilder {
    private final View view;
    private CharSequence message;
    /** A Snackbar duration: LENGTH_SHORT, LENGTH_LONG or a time in ms. */
    public int duration = Snackbar.LENGTH_LONG;

    private SnackbarBuilder(View view) {
        this.view = view;
    }

    public static SnackbarBuilder with(View view) {
        return new SnackbarBuilder(view);
    }

    public SnackbarBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public void show() {
        Snackbar.make(view, message, duration).show();
    }
}
