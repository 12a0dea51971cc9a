/*
 * Scrolls MarqueeData.text from right to left across a colored container. The data comes from
 * saved state when there is any, otherwise from the arguments set by newInstance, and it is saved
 * again in onSaveInstanceState. After the container's first layout, updateTextLayout sizes and
 * places a TextView created in code and posts startAnimation, which runs an endlessly repeating
 * translation. onPause and onResume pause and resume that animation, and onDestroyView cancels it.
 */
package com.welsavex.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsavex.tofuknife.R;

public final class MarqueeFragment extends BaseFragment {

    /**
     * Public and mutable: a caller may change it and then call restartAnimation to apply the new
     * values; onViewCreated needs it non-null.
     */
    public MarqueeData data;
    public ViewGroup container;
    private TextView textView;
    private ObjectAnimator animator;

    public static MarqueeFragment newInstance(@NonNull MarqueeData data) {
        Bundle args = new Bundle();
        args.putParcelable("DATA", data);
        MarqueeFragment fragment = new MarqueeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so changes made to data after creation
        // survive recreation.
        if (savedInstanceState != null) {
            data = savedInstanceState.getParcelable("DATA");
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            data = arguments.getParcelable("DATA");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.dq);
        container.setBackgroundColor(data.backgroundColor);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setIncludeFontPadding(false);
        // The zero size only holds a place; updateTextLayout sets the measured size once the
        // container has its dimensions.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);
        lp.gravity = Gravity.CENTER_VERTICAL;
        container.addView(textView, lp);
        // Sizing needs the container's width and height, which are still zero right after
        // inflation, so it waits for a layout pass.
        LayoutUtils.addOneShotGlobalLayoutListener(container, this::onLayoutReady);
    }

    private void onLayoutReady(View view) {
        updateTextLayout();
    }

    private void updateTextLayout() {
        final int windowWidth = container.getWidth();
        final int windowHeight = container.getHeight();
        // Size the text from the shorter side of the container, scaled by the user's size factor.
        final int textSize = (int) Math.ceil(
                (int) ((int) (Math.min(windowWidth, windowHeight) / 1.3f) * 0.9f) * data.sizeScale);
        // For a 1080x600 container with sizeScale 1.0, the size is 600 / 1.3 = 461.5, truncated to
        // 461, times 0.9 = 414.9, truncated to 414, so the text is 414 px.
        textView.setText(data.text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Measuring without limits gives the text's natural width, even when it is wider than the
        // container.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int textWidth = textView.getMeasuredWidth();
        final int textHeight = textView.getMeasuredHeight();
        Logger.debug("textSize: %d, textWidth: %d, text: %s", textSize, textWidth, textView.getText());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView.getLayoutParams();
        lp.width = textWidth;
        lp.height = textHeight;
        // The text starts at 99% of the width, near the right edge; a move of windowWidth +
        // textWidth then carries it until its right end has passed the left edge.
        lp.leftMargin = (int) (windowWidth * 0.99f);
        textView.setLayoutParams(lp);
        int translationX = windowWidth + textWidth;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The animator uses this value as milliseconds: 1080 + 920 = 2000 px at density 2.75 and
        // speedDp 0.1 gives 2000 / 2.75 / 0.275 ≈ 2644 ms.
        float duration = translationX / dm.density / (data.speedDp * dm.density);
        textView.setTranslationX((int) (10 / Resources.getSystem().getDisplayMetrics().density + .5f));
        textView.post(() -> startAnimation(translationX, duration));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATA", data);
    }

    /**
     * Does nothing until the first animation exists; after that it stops the current one and
     * rebuilds the layout from data, which posts a new animator.
     */
    public final void restartAnimation() {
        if (animator == null) {
            return;
        }
        if (animator.isRunning()) {
            animator.cancel();
        }
        updateTextLayout();
    }

    private void startAnimation(int translationX, float duration) {
        // With a single value the animation runs from the current translation to -translationX,
        // and each repeat starts again from that starting point.
        animator = ObjectAnimator.ofFloat(textView, "translationX", -translationX);
        animator.setDuration((int) duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c7;
    }
}
