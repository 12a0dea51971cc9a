/*
 * Runs the home screen: it adds AppLauncherFragment into container fi on first creation, paints
 * the window background and sets up a banner ad attached to the bottom of the root layout. When an
 * ad loads while the banner is not visible, the banner is shown and the content is constrained to
 * end above it. The ad follows the activity's resume, pause and destroy. A process-wide flag makes
 * the rate-us check run once, on the second onResume, after a one-second delay.
 */
package com.welsavex.toolbox.activity;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfig4;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.AppLauncherFragment;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseSingleObserver;
import com.welsavex.base.ProVersionChecker;
import com.welsavex.base.RateUsDialogFragment;
import com.welsavex.base.activity.WebViewActivity;
import com.welsavex.tofuknife.R;

import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

    /**
     * Static, so it lasts for the process: null before any resume, true after the first, false
     * once the check is scheduled. Opening the app then returning from AboutActivity schedules the
     * check on that return; later resumes skip it.
     */
    private static Boolean rateUsArmed;

    AdBannerHelper adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fi, AppLauncherFragment.newInstance(), "HomeFragment").commit();
        }
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(ContextCompat.getColor(this, R.color.gs));
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        getWindow().setBackgroundDrawable(backgroundDrawable);
        adManager = new AdBannerHelper(
                this,
                AdConfig4.InstanceHolder.getInstance().adUnitIds.bannerAdUnitId(),
                new AdLogListener() {
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                        // The field is set only once the helper's constructor returns, so a
                        // callback arriving before then is ignored.
                        if (adManager == null) {
                            return;
                        }
                        AdView adView = adManager.getAdView();
                        // Because of this check the layout changes only once; later loads leave it
                        // as is.
                        if (adView.getVisibility() != View.VISIBLE) {
                            adView.setVisibility(View.VISIBLE);
                            View contentView = findViewById(R.id.fi);
                            ConstraintLayout.LayoutParams contentViewLayoutParams = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
                            // Ends the content at the ad's top so the banner does not cover it.
                            contentViewLayoutParams.bottomToTop = adView.getId();
                            contentView.setLayoutParams(contentViewLayoutParams);
                        }
                    }
                },
                adView -> addAdView(adView)
        );
    }

    private void addAdView(AdView adView) {
        ConstraintLayout.LayoutParams adViewLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // 0 is the parent id in ConstraintLayout, pinning the banner to the bottom of layout dq.
        adViewLayoutParams.bottomToBottom = 0;
        ((ConstraintLayout) findViewById(R.id.dq)).addView(adView, adViewLayoutParams);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.h, menu);
        // The f6 item, which opens a web page in WebViewActivity, shows only when
        // ProVersionChecker.isChineseLocale returns true.
        menu.findItem(R.id.f6).setVisible(ProVersionChecker.isChineseLocale());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.v) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        } else if (id == R.id.f6) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", "https://support.qq.com/product/YOUR_PRODUCT_ID");
            intent.putExtra("TITLE", getString(R.string.is));
            intent.putExtra("SHOW_URL", false);
            startActivity(intent);
            return true;
        }
        // Other items return false without calling the base class.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rateUsArmed == null) {
            rateUsArmed = true;
        } else if (rateUsArmed) {
            // bindUntilEvent(PAUSE) disposes the chain if the activity pauses before the timer
            // fires; the filter drops the result whenever shouldShowRateDialog returns false.
            Single.timer(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(x -> shouldShowRateDialog(x))
                    .filter((Predicate<Boolean>) Boolean::booleanValue)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.PAUSE))
                    .subscribe(new BaseSingleObserver() {
                        @Override
                        public final void onSuccess(Object ret) {
                            FragmentManager fm = getSupportFragmentManager();
                            // Skips showing when a dialog with this tag already exists, such as
                            // one restored after recreation.
                            if (fm.findFragmentByTag("RateUsDialogFragment") == null) {
                                RateUsDialogFragment rateUsDialogFragment = RateUsDialogFragment.newInstance(false);
                                rateUsDialogFragment.show(fm, "RateUsDialogFragment");
                            }
                        }
                    });
            // Cleared right after scheduling, so a check disposed by a pause is not retried.
            rateUsArmed = false;
        }
        if (adManager != null) {
            adManager.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroyAd();
        }
        super.onDestroy();
    }

    private static Boolean shouldShowRateDialog(Long x) {
        return RateUsDialogFragment.shouldShowRateDialog();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.aa;
    }
}
