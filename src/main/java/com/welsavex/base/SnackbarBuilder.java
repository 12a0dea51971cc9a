package com.welsavex.base;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;

/**
 * Builds and shows a Snackbar on a view.
 */
public final class SnackbarBuilder {
    private final View view;
    private CharSequence message;
    /**
     * A Snackbar duration: LENGTH_SHORT unless the caller sets another.
     */
    int duration = Snackbar.LENGTH_SHORT;

    private SnackbarBuilder(View view) {
        this.view = view;
    }

    public static SnackbarBuilder with(@NonNull View view) {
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
