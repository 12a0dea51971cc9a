/*
 * Reads drawableTint and drawableTintMode from a text view's AppCompatTextView attributes and
 * applies them to its compound drawables through TextViewCompat. loadFromAttributes stores both
 * values and then applies them; applyCompoundDrawablesTints can be called again later to reapply
 * the stored values.
 */
package com.welsavex.base;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.DrawableUtils;
import androidx.core.widget.TextViewCompat;

/**
 * Compound-drawable tint of a text view (the drawableTint and drawableTintMode attributes).
 */
final class TextHelper {
    private final TextView view;
    private ColorStateList drawableTint;
    private PorterDuff.Mode drawableTintMode;

    TextHelper(TextView view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        try {
            // hasValue keeps an unset attribute from overwriting a stored value; on a first load
            // the field just stays null.
            if (a.hasValue(R.styleable.AppCompatTextView_drawableTint)) {
                drawableTint = a.getColorStateList(R.styleable.AppCompatTextView_drawableTint);
            }
            if (a.hasValue(R.styleable.AppCompatTextView_drawableTintMode)) {
                // An unrecognised mode gives the null default, which applyCompoundDrawablesTints
                // then skips.
                drawableTintMode = DrawableUtils.parseTintMode(a.getInt(R.styleable.AppCompatTextView_drawableTintMode, -1), null);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            a.recycle();
        }
        applyCompoundDrawablesTints();
    }

    void applyCompoundDrawablesTints() {
        // Null values are skipped, so the view keeps whatever tint or mode it already had.
        if (drawableTint != null) {
            TextViewCompat.setCompoundDrawableTintList(view, drawableTint);
        }
        if (drawableTintMode != null) {
            TextViewCompat.setCompoundDrawableTintMode(view, drawableTintMode);
        }
    }
}
