// Stand-in for the rolling-digits text view the counter uses (an outside widget that no registry
// serves): a TextView whose new text rolls up from below when it changes. Called members only.
package com.welsavex.base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

public class RollingTextView extends AppCompatTextView {
    private final long animationDuration = 750L;
    private String characters;
    private float rollOffset;
    private ValueAnimator animator;

    public RollingTextView(Context context) {
        super(context);
    }

    /** Only text made of these characters rolls; other text is shown at once. */
    public void setCharacterLists(String... lists) {
        characters = TextUtils.join("", lists);
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence old = getText();
        super.setText(text, type);
        if (characters != null && isLaidOut() && !TextUtils.equals(old, text) && rolls(text)) {
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(1f, 0f).setDuration(animationDuration);
            animator.addUpdateListener(a -> {
                rollOffset = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
    }

    private boolean rolls(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (characters.indexOf(text.charAt(i)) < 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background (drawn before onDraw) stays put; only the text moves.
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, rollOffset * getHeight());
        super.onDraw(canvas);
        canvas.restore();
    }
}
