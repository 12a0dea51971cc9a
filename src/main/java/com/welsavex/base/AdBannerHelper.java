/*
 * Builds one banner AdView, starts its first load and hands the view to the caller's initializer,
 * then passes resume, pause and destroy calls on to it. The view is created only when an ad unit
 * id is given and AppFlags.adsEnabled is true. Otherwise adView stays null, so the lifecycle
 * methods do nothing and getAdView throws.
 */
package com.welsavex.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdBannerHelper {
    private AdView adView;

    public AdBannerHelper(Context context,
                           String adUnitId,
                           AdListener adListener,
                           AdViewInitializer adViewInitializer) {
        // Either early return leaves adView null, so neither the listener nor the initializer is
        // ever called.
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }
        if (!AppFlags.adsEnabled) {
            return;
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        adView = new AdView(context);
        adView.setId(R.id.ad_view);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        // The view starts hidden, and nothing in this class makes it visible again.
        adView.setVisibility(View.GONE);
        adView.loadAd(builder.build());
        adView.setBackgroundColor(Color.WHITE);
        adView.setAdListener(adListener);
        // The initializer runs last, after the load request and listener are set, so it receives a
        // fully configured view.
        adViewInitializer.onInit(adView);
    }

    public AdView getAdView() {
        if (adView != null) {
            return adView;
        } else {
            throw new RuntimeException("view is null.");
        }
    }

    public void resumeAd() {
        if (adView != null) {
            adView.resume();
        }
    }

    public void pauseAd() {
        if (adView != null) {
            adView.pause();
        }
    }

    public void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    public interface AdViewInitializer {
        void onInit(AdView adView);
    }
}
