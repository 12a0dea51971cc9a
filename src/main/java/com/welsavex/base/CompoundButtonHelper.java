package com.welsavex.base;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.DrawableUtils;

/**
 * Button tint of a compound button (the buttonTint and buttonTintMode attributes), applied through
 * the platform's button tint.
 */
final class CompoundButtonHelper {
    private final CompoundButton view;
    ColorStateList buttonTintList;
    PorterDuff.Mode buttonTintMode;

    CompoundButtonHelper(CompoundButton view) {
        this.view = view;
    }

    void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.CompoundButton, defStyleAttr, 0);
        try {
            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                setSupportButtonTintList(a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                setSupportButtonTintMode(DrawableUtils.parseTintMode(a.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            a.recycle();
        }
    }

    void setSupportButtonTintList(ColorStateList tint) {
        buttonTintList = tint;
        view.setButtonTintList(tint);
    }

    void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        view.setButtonTintMode(tintMode);
    }

    /** Puts the stored tint on a newly set button drawable. */
    void onSetButtonDrawable() {
        if (buttonTintList != null) {
            view.setButtonTintList(buttonTintList);
        }
        if (buttonTintMode != null) {
            view.setButtonTintMode(buttonTintMode);
        }
    }

    /** The platform already counts the button drawable in the left padding. */
    int getCompoundPaddingLeft(int superPadding) {
        return superPadding;
    }
}
