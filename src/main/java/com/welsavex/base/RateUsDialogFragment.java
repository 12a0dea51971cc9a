/*
 * Asks the user to rate the app and stores the answer in preferences, so the prompt stops once the
 * user rates or declines for good. shouldShowRateDialog combines that stored answer with the
 * launch count kept by BaseApplication to pick the launches that show it. When the fragment was
 * created for the Google Play channel, the rate button opens the Play app and falls back to a
 * browser; otherwise it passes the package name to IntentUtils.openMarket. The channel flag comes
 * from newInstance and survives recreation through onSaveInstanceState.
 */
package com.welsavex.base;

import androidx.appcompat.app.AlertDialog;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public final class RateUsDialogFragment extends ListenerDialogFragment {
  /** 标志当前应用是否是在 Google Play 平台上发布的版本. */
  private boolean googlePlayChannel;

  public static RateUsDialogFragment newInstance(boolean inGoogleStore) {

    Bundle args = new Bundle();
    args.putBoolean("is_google_play_channel", inGoogleStore);
    RateUsDialogFragment fragment = new RateUsDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A saved state written by onSaveInstanceState is read in preference to the arguments; with
    // neither, the flag stays false.
    Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
    if (args != null) {
      googlePlayChannel = args.getBoolean("is_google_play_channel");
    }
  }

  @Override public final Dialog createDialog() {
    // "No thanks" has no listener: it only closes the dialog and saves nothing, so the prompt can
    // return on a later qualifying launch.
    return new AlertDialog.Builder(requireContext())
        .setTitle(R.string.vv_rate_us)
        .setMessage(R.string.vv_please_rate_us)
        .setPositiveButton(R.string.vv_rate_now,this::onRateNowClick)
        .setNegativeButton(R.string.vv_no_thanks, null)
        .setNeutralButton(R.string.vv_do_not_remind_me_again ,this::onDoNotRemindClick)
        .create();
  }

  private void onRateNowClick(DialogInterface dialog, int whichButton) {
    // The accepted state is saved before any store is opened, so the prompt does not return even
    // if opening the store fails.
    saveStateAsync(STATE_ACCEPT);
    Context context = requireContext();
    final String appPackage = context.getPackageName();
    if (googlePlayChannel) {
      final String googleAddress = "https://play.google.com/store/apps/details?id=" + appPackage;
      try {
        // If the store app is not installed, getLaunchIntentForPackage returns null and the next
        // call throws. That exception, like a failed start, is caught, and the store's web page is
        // opened in its place.
        Intent intent = context.getPackageManager()
            .getLaunchIntentForPackage("com.android.vending");
        intent.setComponent(new ComponentName("com.android.vending",
            "com.google.android.finsky.activities.LaunchUrlHandlerActivity"));
        intent.setData(Uri.parse("market://details?id=" + appPackage));
        context.startActivity(intent);
      } catch (Exception e) {
        Logger.error(e);
        // 无法打开 Google Play 时改用浏览器打开.
        IntentUtils.startIntentSafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(googleAddress)));
      }
    } else {
      IntentUtils.openMarket(context, appPackage);
    }
  }

  private void onDoNotRemindClick(DialogInterface dialog, int whichButton) {
    saveStateAsync(STATE_NO_MORE);
  }

  private void saveStateAsync(final int state) {
    // The preference is written on an io thread, and bindUntilEvent ties the subscription to this
    // fragment's lifecycle up to DESTROY_VIEW.
    Completable.fromAction(() -> saveRateState(state))
        .subscribeOn(Schedulers.io())
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new NoOpCompletableObserver());
  }

  @SuppressWarnings("WeakerAccess") private static void saveRateState(int state) {
    Preferences p = Preferences.getInstance();
    p.putInt(PREF_NAHH_SHOW_STATE, state);
  }

  @SuppressWarnings("WeakerAccess") public static boolean shouldShowRateDialog() {
    Preferences p = Preferences.getInstance();
    // Any saved answer, whether accepted or never again, stops the prompt for good.
    if (p.getInt(PREF_NAHH_SHOW_STATE, STATE_INIT) != STATE_INIT) return false;

    // A missing count reads as 1. Since && binds tighter than ||, the prompt shows on launch 6 and
    // then on launches 20, 30, 40 and so on; count > 10 excludes launch 10.
    int count = p.getInt("launched_count", 1);
    return count == 6 || count > 10 && count % 10 == 0;
  }

  @Override public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("is_google_play_channel", googlePlayChannel);
  }

  // SharedPreference key names.
  private static final String PREF_NAHH_SHOW_STATE = "rate_us_state";
  // StateValues.
  private static final int STATE_INIT = 0;
  private static final int STATE_ACCEPT = 1;
  private static final int STATE_NO_MORE = 2;
}
