/*
 * Keeps a view's background tint list and tint mode, read from the ViewBackgroundHelper attributes
 * or set in code, and pushes them onto the view with the platform's setBackgroundTintList and
 * setBackgroundTintMode. Each setter stores its value and reapplies. The view's owner calls
 * onSetBackgroundDrawable or onSetBackgroundResource after changing the background, so the stored
 * tint goes on again.
 */
package com.welsavex.base;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.DrawableUtils;

/**
 * Background tint of a view (the backgroundTint and backgroundTintMode attributes), applied
 * through the platform's background tint.
 */
final class BackgroundHelper {
    private final View view;
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;

    BackgroundHelper(View view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ViewBackgroundHelper, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTint)) {
                setSupportBackgroundTintList(a.getColorStateList(R.styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (a.hasValue(R.styleable.ViewBackgroundHelper_backgroundTintMode)) {
                // A missing or unknown mode value parses to null, and applySupportBackgroundTint
                // then skips it.
                setSupportBackgroundTintMode(DrawableUtils.parseTintMode(a.getInt(R.styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }
    }

    void setSupportBackgroundTintList(ColorStateList tint) {
        tintList = tint;
        applySupportBackgroundTint();
    }

    ColorStateList getSupportBackgroundTintList() {
        return tintList;
    }

    void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        tintMode = mode;
        applySupportBackgroundTint();
    }

    PorterDuff.Mode getSupportBackgroundTintMode() {
        return tintMode;
    }

    void onSetBackgroundDrawable() {
        applySupportBackgroundTint();
    }

    void onSetBackgroundResource(int resId) {
        applySupportBackgroundTint();
    }

    /**
     * Null values are skipped, so setting a list or mode back to null leaves whatever tint the
     * view already has.
     */
    void applySupportBackgroundTint() {
        if (tintList != null) {
            view.setBackgroundTintList(tintList);
        }
        if (tintMode != null) {
            view.setBackgroundTintMode(tintMode);
        }
    }
}
