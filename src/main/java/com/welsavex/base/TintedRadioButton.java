/*
 * RadioButton that supports tinting of its button drawable, background and compound drawables,
 * delegating each to its own helper. The constructor wraps the context with TintContextWrapper,
 * then creates the button, background and text helpers in that order, each loading its attributes
 * from the same set and default style. The overridden setters and getters forward to the matching
 * helper. When that helper is null, they fall back to plain superclass behaviour or return null.
 * drawableStateChanged reapplies the background and compound drawable tints when the view's state
 * changes.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintContextWrapper;
import androidx.core.view.TintableBackgroundView;
import androidx.core.widget.TintableCompoundButton;

public class  TintedRadioButton extends RadioButton implements TintableCompoundButton, TintableBackgroundView {
    // The helpers are still null while the superclass constructor runs, hence the null checks.
    private final CompoundButtonHelper buttonHelper;
    private final BackgroundHelper backgroundHelper;
    private final TextHelper textHelper;

    public TintedRadioButton(Context context) {
        // Delegates with no attributes, so only the default style applies.
        this(context, null);
    }

    public TintedRadioButton(Context context, AttributeSet attrs) {
        // Uses the radioButtonStyle theme attribute as the default style.
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public TintedRadioButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Resources loaded during superclass construction go through the wrapped context.
        super(TintContextWrapper.wrap(context), attributeSet, defStyleAttr);
        // Each helper is assigned before it loads attributes; while the button helper loads, the
        // background and text helpers are still null, so callbacks into them are skipped.
        this.buttonHelper = new CompoundButtonHelper(this);
        this.buttonHelper.loadFromAttributes(attributeSet, defStyleAttr);
        this.backgroundHelper = new BackgroundHelper(this);
        this.backgroundHelper.loadFromAttributes(attributeSet, defStyleAttr);
        this.textHelper = new TextHelper(this);
        this.textHelper.loadFromAttributes(attributeSet, defStyleAttr);
    }

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        // The helper is notified only after the superclass has stored the new drawable.
        super.setButtonDrawable(buttonDrawable);
        CompoundButtonHelper helper = this.buttonHelper;
        if (helper != null) {
            helper.onSetButtonDrawable();
        }
    }

    @Override
    public void setButtonDrawable(int resid) {
        // AppCompatResources resolves the id, including vector drawables on older platforms, then
        // the overload above notifies the helper.
        setButtonDrawable(AppCompatResources.getDrawable(getContext(), resid));
    }

    @Override
    public int getCompoundPaddingLeft() {
        // The helper receives the superclass value and returns the padding to use; without a
        // helper, the superclass value is returned unchanged.
        int superPadding = super.getCompoundPaddingLeft();
        CompoundButtonHelper helper = this.buttonHelper;
        return helper != null ? helper.getCompoundPaddingLeft(superPadding) : superPadding;
    }

    @Override
    public void setSupportButtonTintList(ColorStateList tint) {
        CompoundButtonHelper helper = this.buttonHelper;
        // With no helper, the call has no effect.
        if (helper != null) {
            helper.setSupportButtonTintList(tint);
        }
    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper helper = this.buttonHelper;
        // Reads the helper's field directly and returns null when there is no helper.
        return helper != null ? helper.buttonTintList : null;
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        CompoundButtonHelper helper = this.buttonHelper;
        if (helper != null) {
            helper.setSupportButtonTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper helper = this.buttonHelper;
        return helper != null ? helper.buttonTintMode : null;
    }

    @Override
    public void setSupportBackgroundTintList(ColorStateList tint) {
        BackgroundHelper helper = this.backgroundHelper;
        // With no helper, the background tint call has no effect.
        if (helper != null) {
            helper.setSupportBackgroundTintList(tint);
        }
    }

    @Override
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundHelper helper = this.backgroundHelper;
        return helper != null ? helper.getSupportBackgroundTintList() : null;
    }

    @Override
    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        BackgroundHelper helper = this.backgroundHelper;
        if (helper != null) {
            helper.setSupportBackgroundTintMode(tintMode);
        }
    }

    @Override
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundHelper helper = this.backgroundHelper;
        return helper != null ? helper.getSupportBackgroundTintMode() : null;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The helper hears of the new background only after the superclass applies it.
        super.setBackgroundDrawable(background);
        BackgroundHelper helper = this.backgroundHelper;
        if (helper != null) {
            helper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        BackgroundHelper helper = this.backgroundHelper;
        if (helper != null) {
            // The helper receives the resource id after the superclass has set the background from
            // it.
            helper.onSetBackgroundResource(resid);
        }
    }

    @Override
    protected void drawableStateChanged() {
        // The superclass updates state first, then each tint is reapplied if its helper exists.
        super.drawableStateChanged();
        BackgroundHelper background = this.backgroundHelper;
        if (background != null) {
            background.applySupportBackgroundTint();
        }
        TextHelper text = this.textHelper;
        if (text != null) {
            text.applyCompoundDrawablesTints();
        }
    }
}
