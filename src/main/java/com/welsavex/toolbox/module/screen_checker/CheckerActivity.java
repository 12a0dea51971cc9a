/*
 * Runs a full-screen colour test for display checking, keeping the screen on throughout. One
 * window-filling view starts on the first colour. Each tap fades it over 500 ms to the next colour
 * in the list, while colorIndex tracks the current position. A tap on the last colour shows a
 * toast and closes the activity 200 ms later.
 */
package com.welsavex.toolbox.module.screen_checker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welsavex.base.ToolbarActivity;
import com.welsavex.base.NotchScreenUtils;
import com.welsavex.tofuknife.R;

public class CheckerActivity extends ToolbarActivity implements View.OnClickListener {
  /**
   * The order is the test sequence. Eight colours give seven fades, and the sequence ends on
   * black.
   */
  private static final int[] colors = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW,
      Color.MAGENTA, Color.CYAN, Color.WHITE, Color.BLACK };
  private int colorIndex = 0;

  @Override
  public final boolean isFullScreen() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = new View(this);
    view.setId(View.generateViewId());
    view.setOnClickListener(this);
    view.setBackgroundColor(colors[colorIndex]);
    setContentView(view);
    NotchScreenUtils.adaptNotchScreen(this);

    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public void onClick(View v) {
    // With eight colours, index 7 is the last. Disabling the view stops further taps from posting
    // a second finish.
    if (colorIndex + 1 == colors.length) {
      v.postDelayed(this::finishWithToast, 200);
      v.setEnabled(false);
      return;
    }

    // The colours are packed ARGB ints. ArgbEvaluator blends each channel separately, whereas
    // plain int interpolation would pass through unrelated hues.
    ValueAnimator anim = ValueAnimator.ofInt(colors[colorIndex], colors[colorIndex + 1]);
    anim.addUpdateListener(animation -> applyAnimatedColor(v, animation));
    anim.addListener(new AnimatorListenerAdapter() {
      @Override
      public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Taps are ignored while a fade runs, so animations cannot overlap and the index cannot
        // skip ahead.
        v.setEnabled(false);
      }

      @Override
      public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        v.setEnabled(true);
      }
    });
    anim.setDuration(500);
    anim.setEvaluator(new ArgbEvaluator());
    anim.start();
    // The index advances as soon as the fade starts, so it already names the colour being faded
    // to.
    colorIndex++;
  }

  private void finishWithToast() {
    Toast.makeText(this, R.string.cv, Toast.LENGTH_SHORT).show();
    finish();
  }

  private static void applyAnimatedColor(View v, ValueAnimator animation) {
      v.setBackgroundColor((Integer) animation.getAnimatedValue());
  }
}
