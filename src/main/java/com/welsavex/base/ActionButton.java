package com.welsavex.base;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * A screen's action button (search, "my IP"...), laid out as a MaterialButton.
 */
public class ActionButton extends MaterialButton {

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
