/*
 * The first onEvent or onImpression tries to start the session. An attempt returns early when OMID
 * is disabled, the web view is null, or zzq.zzlf().a(context) returns false, and sessionStarted
 * then stays false, so the next callback tries again. Every entry point synchronizes on the
 * instance.
 */
package com.welsavex.base;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.dynamic.IObjectWrapper;

import javax.annotation.concurrent.GuardedBy;

/**
 * Starts an OMSDK tracking session for an ad web view and reports impressions to the web view.
 */
public final class ImpressionSession implements ImpressionTracker, CallbackListener {

  @GuardedBy("this") private boolean sessionStarted;
  /**
   * Assigned before the view check, so it can be non-null while sessionStarted is still false.
   */
  @GuardedBy("this") private IObjectWrapper omidSession;

  private final Context context;
  private final AdWebView adWebView;
  private final AdConfig adConfig;
  private final AdSize2 adSize;

  public ImpressionSession(
      Context context, AdWebView adWebView, AdConfig adConfig, AdSize2 adSize) {
    this.context = context;
    this.adWebView = adWebView;
    this.adConfig = adConfig;
    this.adSize = adSize;
  }

  @Override
  public final synchronized void onEvent() {
    if (!sessionStarted) {
      startOmSession();
    }
  }

  @Override
  public final synchronized void onImpression() {
    if (!sessionStarted) {
      startOmSession();
    }
    // The message is sent whenever OMID is enabled and a handle exists, even if the attempt above
    // did not finish.
    if (adConfig.omidEnabled && omidSession != null && adWebView != null) {
      adWebView.sendMessage("onSdkImpression", new ParamsMap());
    }
  }

  private final synchronized void startOmSession() {
    if (!adConfig.omidEnabled || adWebView == null) {
      return;
    }

    if (!zzq.zzlf().a(context)) {
      return;
    }

    String omidApiVersion;
    int majorVersion = adSize.majorVersion;
    int minorVersion = adSize.minorVersion;
    // Joins major and minor with a dot; for example 1 and 2 give "1.2".
    omidApiVersion =
        new StringBuilder(23).append(majorVersion).append(".").append(minorVersion).toString();

    // A media type of 0 means no content tag is passed.
    String contentTag =
        ((adConfig.omidSettings.optInt("media_type", -1)) == 0 ? null : "javascript");

    // A missing media_type reads as -1 and still yields "javascript"; only 0 gives a null tag.
    omidSession = zzq.zzlf().a(
        omidApiVersion,
        adWebView.getWebView(),
        "",
        "javascript",
        contentTag);
    // A null handle or view returns without setting sessionStarted, so the next callback retries
    // from the start.
    View view = adWebView.getView();
    if (omidSession == null || view == null) {
      return;
    }

    // sessionStarted is set only after the view is attached, the handle is stored on the web view
    // and the last zzlf call returns.
    zzq.zzlf().a(omidSession, view);
    adWebView.setOmidSession(omidSession);
    zzq.zzlf().a(omidSession);
    sessionStarted = true;
  }
}
