/*
 * Builds the screen-checker entry page in code on a white ConstraintLayout: a toolbar with an up
 * arrow, an image and a text label stacked below it, and a banner ad pinned to the bottom. The ad
 * appears only when the helper hands its AdView to the callback. Tapping the image or the label
 * opens CheckerActivity. The adHelper created in onCreate is then given the resume, pause and
 * destroy lifecycle events.
 */
package com.welsavex.toolbox.module.screen_checker;

import androidx.appcompat.app.ActionBar;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfig4;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.base.App;
import com.welsavex.base.DimenUtils;
import com.welsavex.tofuknife.R;

public class CSMainActivity extends ToolbarActivity {
  /**
   * Assigned once in onCreate; the lifecycle methods below null-check it before forwarding ad
   * calls.
   */
  private AdBannerHelper adHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ConstraintLayout mLayout = new ConstraintLayout(this);
    mLayout.setBackgroundColor(Color.WHITE);
    mLayout.setId(View.generateViewId());

    Toolbar toolbar = new Toolbar(this);
    toolbar.setId(View.generateViewId());
    toolbar.setTitle(R.string.cw);
    toolbar.setBackgroundResource(R.color.b6);
    toolbar.setTitleTextColor(Color.WHITE);
    // Must run before getSupportActionBar, which is null until a toolbar is set as the action bar.
    setSupportActionBar(toolbar);

    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    // Read after setDisplayHomeAsUpEnabled(true), since that call is what gives the toolbar its
    // navigation icon to tint.
    Drawable navigationIcon = toolbar.getNavigationIcon();
    if (navigationIcon != null) {
      navigationIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
    }
    toolbar.setNavigationOnClickListener(this::onNavigationClick);

    // Toolbar height follows the theme's action bar size, 0 if the attribute is missing
    TypedValue value = new TypedValue();
    // The dimension is resolved against the App theme and converted with the system display
    // metrics, not this activity's.
    int toolbarHeight =
        App.get().getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
            ? TypedValue.complexToDimensionPixelSize(value.data,
                Resources.getSystem().getDisplayMetrics()) : 0;
    // A width of -1 is MATCH_PARENT. Only the top edge is constrained, so the toolbar sits flush
    // with the top of the layout.
    ConstraintLayout.LayoutParams toolbarParams =
        new ConstraintLayout.LayoutParams(-1, toolbarHeight);
    toolbarParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    mLayout.addView(toolbar, toolbarParams);

    String adUnitId = AdConfig4.InstanceHolder.getInstance().adUnitIds.bannerAdUnitId();
    // The lambda captures mLayout, so the ad view is attached to this layout whenever the helper
    // invokes the callback.
    adHelper = new AdBannerHelper(this, adUnitId, new AdLogListener(),
        adView -> addAdView(mLayout, adView));

    ImageView cadget = new ImageView(this);
    cadget.setId(View.generateViewId());
    cadget.setOnClickListener(this::onCheckerButtonClick);
    cadget.setImageResource(R.drawable.bc);
    cadget.setBackgroundResource(R.drawable.bb);
    ConstraintLayout.LayoutParams cadgetParams =
        new ConstraintLayout.LayoutParams(-2, -2);
    cadgetParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    cadgetParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    cadgetParams.topToBottom = toolbar.getId();
    cadgetParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    // The image is constrained between the toolbar's bottom and the parent's bottom. A bias of 0.3
    // places it 30% of the way down that free space, so it sits above centre.
    cadgetParams.verticalBias = 0.3f;
    mLayout.addView(cadget, cadgetParams);

    TextView tvStart = new TextView(this);
    tvStart.setId(View.generateViewId());
    tvStart.setText(R.string.cy);
    tvStart.setTextSize(18);
    tvStart.setOnClickListener(this::onStartButtonClick);
    ConstraintLayout.LayoutParams tvStartParams = new ConstraintLayout.LayoutParams(
        -2, -2);
    tvStartParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    tvStartParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    // With no bottom constraint, the label simply hangs 16 dp below the image and follows it when
    // the image moves.
    tvStartParams.topToBottom = cadget.getId();
    tvStartParams.topMargin = DimenUtils.dpToPx(16);
    mLayout.addView(tvStart, tvStartParams);
    // Called once every child has been added, so the whole tree is installed in one step.
    setContentView(mLayout);
  }

  private void onNavigationClick(View v) {
    finish();
  }

  /**
   * Static so the callback holds only the layout, not the activity. The ad spans the full width
   * and is anchored only to the parent's bottom. Because it is added after the other children, it
   * is drawn over them wherever they overlap.
   */
  private static void addAdView(ConstraintLayout mLayout, AdView v) {
    v.setVisibility(View.VISIBLE);
    ConstraintLayout.LayoutParams adParams = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_PARENT,
        ConstraintLayout.LayoutParams.WRAP_CONTENT);
    adParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    mLayout.addView(v, adParams);
  }

  @SuppressWarnings("unused")
  private void onCheckerButtonClick(View v) {
    startChecker();
  }

  @SuppressWarnings("unused")
  private void onStartButtonClick(View v) {
    startChecker();
  }

  private void startChecker() {
    startActivity(new Intent(this, CheckerActivity.class));
  }

  @Override
  public void onResume() {
    super.onResume();
    if (adHelper != null) {
      adHelper.resumeAd();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (adHelper != null) {
      adHelper.pauseAd();
    }
  }

  @Override
  public void onDestroy() {
    if (adHelper != null) {
      // The ad is released before super.onDestroy, while the activity is still valid.
      adHelper.destroyAd();
    }

    super.onDestroy();
  }
}
