/*
 * Shows a running timer for the PomodoroSession received in the "DATA" extra and builds its whole
 * view tree in code. onCreate lays out the title, subtitle and close button, then waits for one
 * layout pass. setupTimerRing then sizes a round card and progress ring from the measured space,
 * and refreshUi fills the texts and starts the ring. The session is saved to the bundle, and on
 * recreation its remainingMillis is recomputed from the end time and the paused offset. The window
 * gets flag 128 on creation and loses it when the ring's end animation finishes.
 */
package com.welsavex.toolbox.module.pomodoro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.base.App;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.NotchScreenUtils;
import com.welsavex.base.PomodoroSession;
import com.welsavex.base.ProgressRingView;
import com.welsavex.base.StatusBarUtils;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.tofuknife.R;

public class PomodoroTimerActivity extends ToolbarActivity {
  private PomodoroSession session;
  private ConstraintLayout rootLayout;
  private ImageView toggleButton;
  private TextView titleText;
  private TextView subtitleText;
  private ProgressRingView progressView;

  @Override
  public final boolean isBackEnabled() {
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    rootLayout = new ConstraintLayout(this);
    rootLayout.setBackgroundColor(0xFFFFFFFF);

    int padding = getResources().getDimensionPixelSize(R.dimen.kq);
    titleText = new MaterialTextView(this);
    titleText.setId(R.id.nw);
    // Placeholder size; setupTimerRing replaces it with a pixel size derived from the ring.
    titleText.setTextSize(52);
    titleText.setTextColor(0xFF6C6B6B);
    titleText.setSingleLine();
    titleText.setPadding(padding, 0, padding, 0);
    titleText.setEllipsize(TextUtils.TruncateAt.END);
    ConstraintLayout.LayoutParams titleTextParams = new ConstraintLayout.LayoutParams(-2, -2);
    // 0 is the parent id, so these three constraints centre the title horizontally at the top;
    // refreshUi sets its top margin later.
    titleTextParams.leftToLeft = 0;
    titleTextParams.rightToRight = 0;
    titleTextParams.topToTop = 0;
    rootLayout.addView(titleText, titleTextParams);

    subtitleText = new MaterialTextView(this);
    subtitleText.setId(R.id.nm);
    subtitleText.setTextColor(0x61000000);
    ConstraintLayout.LayoutParams subtitleTextParams = new ConstraintLayout.LayoutParams(-2, -2);
    subtitleTextParams.leftToLeft = 0;
    subtitleTextParams.rightToRight = 0;
    subtitleTextParams.topToBottom = titleText.getId();
    subtitleTextParams.topMargin = DimenUtils.dpToPx(4);
    rootLayout.addView(subtitleText, subtitleTextParams);

    toggleButton = new AppCompatImageView(this);
    toggleButton.setId(R.id.d9);
    toggleButton.setImageResource(R.drawable.df);
    toggleButton.setBackgroundResource(R.drawable.dd);
    toggleButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    toggleButton.setOnClickListener(this::onCloseClick);
    ConstraintLayout.LayoutParams buttonParams = new ConstraintLayout.LayoutParams(-2, -2);
    buttonParams.leftToLeft = 0;
    buttonParams.rightToRight = 0;
    // Pinned to the bottom centre; the ring card is constrained between the subtitle and this
    // button, and the button's top feeds the ring size.
    buttonParams.bottomToBottom = 0;
    buttonParams.bottomMargin = DimenUtils.dpToPx(32);
    rootLayout.addView(toggleButton, buttonParams);

    setContentView(rootLayout, new FrameLayout.LayoutParams(-1, -1));
    // A fresh start takes the session from the intent, and a recreated activity takes the copy
    // saved in onSaveInstanceState.
    if (savedInstanceState == null) {
      session = getIntent().getParcelableExtra("DATA");
    } else {
      session = savedInstanceState.getParcelable("DATA");
      if (session != null) {
        // Remaining time is end time minus now plus the paused offset in milliseconds. For
        // example, end 1,000,000, now 940,000 and offset 0 give 60,000.
        session.remainingMillis = session.getEndMillis() - System.currentTimeMillis() + session.pausedOffsetMillis;
      }
    }
    // Deferred to the first global layout because the ring size needs the measured root width and
    // the button and subtitle positions.
    LayoutUtils.addOneShotGlobalLayoutListener(rootLayout, this::setupTimerRing);
    getWindow().addFlags(128);
  }

  private void setupTimerRing(View v) {
    int margin = DimenUtils.dpToPx(32);
    // The ring side is 83% of the smaller of the root width and the gap from the subtitle bottom
    // to the button top minus two margins. For example, width 1080, button top 1800, subtitle top
    // 300, height 50 and margin 96 give min(1080, 1258) × 0.83 = 896.4.
    float ringSize = Math.min(rootLayout.getWidth(), toggleButton.getTop() - subtitleText.getTop() - subtitleText.getHeight() - margin * 2) * 0.83f;
    ConstraintLayout.LayoutParams cardLayoutParams = new ConstraintLayout.LayoutParams((int) ringSize, (int) ringSize);
    cardLayoutParams.leftToLeft = 0;
    cardLayoutParams.rightToRight = 0;
    cardLayoutParams.topToBottom = subtitleText.getId();
    cardLayoutParams.bottomToTop = toggleButton.getId();
    // A bias of 0.3 places the card nearer the subtitle than the button within that gap.
    cardLayoutParams.verticalBias = 0.3f;
    MaterialCardView card = new MaterialCardView(this);
    card.setId(R.id.nn);
    // Half the side rounded up, 449 for 896.4, makes the card a circle.
    card.setRadius((int) Math.ceil(ringSize / 2));
    card.setCardElevation(DimenUtils.dpToPx(7));
    rootLayout.addView(card, cardLayoutParams);

    FrameLayout.LayoutParams ringParams = new FrameLayout.LayoutParams(-1, -1);
    progressView = new ProgressRingView(this);
    progressView.setId(R.id.no);
    progressView.setElapsedTimeColor(0xFFF7F4E7);
    progressView.setIndicatorColor(0xFF000000);
    progressView.setRemainingTimeColor(0xFF736768);
    progressView.setStrokeColor(0xFFF4A27D);
    // The stroke scales with the ring, so 896.4 / 20 gives about 44.8 px.
    progressView.setStrokeWidth(ringSize / 20);
    progressView.setFinishMode(ProgressRingView.FinishMode.Success);
    // Only this callback clears the window flag added in onCreate.
    progressView.setOnEndAnimationFinish(this::clearKeepScreenOn);
    card.addView(progressView, ringParams);

    // Text sizes follow the ring in pixels: 896.4 / 7 gives 128 and 896.4 / 13 gives 68 after
    // truncation.
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ringSize / 7));
    subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (ringSize / 13));
    // Must run after progressView is created, since refreshUi starts it.
    refreshUi();
  }

  private void refreshUi() {
    titleText.setText(session.taskName);

    subtitleText.setText(App.get().getString(R.string.gu, session.durationMinutes));

    // A negative remaining time, such as an end time already past on restore, is clamped to 0,
    // which selects the fixed 5 * 60 start value instead.
    long duration = session.remainingMillis > 0 ? session.remainingMillis : 0;
    if (duration == 0) {
      progressView.start(5 * 60);
    } else {
      progressView.start(duration);
    }

    ConstraintLayout.LayoutParams titleTextParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
    int margin = DimenUtils.dpToPx(24);
    // On notched screens the title is pushed down by the status bar height plus 24 dp, and
    // otherwise by 24 dp only.
    if (NotchScreenUtils.hasNotch(this)) {
      titleTextParams.topMargin = StatusBarUtils.getStatusBarHeight() + margin;
    } else {
      titleTextParams.topMargin = margin;
    }
    titleText.setLayoutParams(titleTextParams);
  }

  private void onCloseClick(View v) {
    finish();
  }

  private void clearKeepScreenOn() {
    getWindow().clearFlags(128);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("DATA", session);
  }
}
