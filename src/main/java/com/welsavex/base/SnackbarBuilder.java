package com.welsavex.base;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds and shows a Snackbar on a view. duration takes Snackbar's LENGTH_* values.
 */
public final class SnackbarBuilder {
    private final View view;
    private CharSequence message;
    public int duration = Snackbar.LENGTH_SHORT;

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
