/*
 * Lets the user enter a task name and a duration, prefilled from the "pomodoro" preferences. It
 * checks the duration, saves both values back and opens PomodoroTimerActivity with a
 * PomodoroSession in the "DATA" extra. onCreate wires the views, a text watcher, an ad banner and
 * a background load of the saved values, and startTimer is the start path. The ad helper is
 * paused, resumed and destroyed with the activity lifecycle, and once an ad loads the form is
 * re-anchored beneath it.
 */
package com.welsavex.toolbox.module.pomodoro.activity;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfig4;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.KeyboardHelper;
import com.welsavex.base.PomodoroSession;
import com.welsavex.base.Preferences;
import com.welsavex.base.TextWatcherAdapter;
import com.welsavex.tofuknife.R;

public class PomodoroEditActivity extends BaseActivity {
  TextInputEditText nameInput;
  TextInputEditText timeInput;
  TextInputLayout timeLayout;
  AdBannerHelper adManager;

  @Override
  public final int getLayoutId() {
    return R.layout.d_;
  }

  @Override
  public final String getToolbarTitle() {
    return getString(R.string.gq);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tapping the root layout only hides the soft keyboard; addAdView relies on this same id being
    // a ConstraintLayout.
    findViewById(R.id.dk).setOnClickListener(this::onStartClick);
    nameInput = findViewById(R.id.nt);
    timeLayout = findViewById(R.id.nl);
    timeInput = findViewById(R.id.nk);

    timeInput.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
        // Clears the error that startTimer sets as soon as the field has text again; an empty
        // field keeps its error.
        if (s.length() != 0 && timeLayout.getError() != null) {
          timeLayout.setError(null);
        }
      }
    });

    findViewById(R.id.mc).setOnClickListener(this::startTimer);

    adManager = new AdBannerHelper(
      this,
      AdConfig4.InstanceHolder.getInstance().adUnitIds.bannerAdUnitId(),
      new AdLogListener() {
        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          // The field is assigned only after the AdBannerHelper constructor returns, so a load
          // reported before then is ignored.
          if (adManager == null) {
            return;
          }
          AdView adView = adManager.getAdView();
          // Runs the re-anchoring once: the view with id nu gets its top constrained to the ad's
          // bottom, so the ad pushes it down instead of overlapping it.
          if (adView.getVisibility() != View.VISIBLE) {
            adView.setVisibility(View.VISIBLE);
            View timeLabel = findViewById(R.id.nu);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) timeLabel.getLayoutParams();
            params.topToBottom = adView.getId();
            timeLabel.setLayoutParams(params);
          }
        }
      },
      this::addAdView
    );

    // Saved values are loaded only on a fresh start, so restored input text is not overwritten
    // after recreation. The preference reads run on the io scheduler and the result is applied on
    // the main thread.
    if (savedInstanceState == null) {
      Single.fromCallable(this::loadTaskInfo)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<Pair<String, Integer>>() {
          @Override
          public void onSuccess(Pair<String, Integer> pair) {
            nameInput.setText(pair.first);
            timeInput.setText(String.valueOf(pair.second));
          }
        });
    }
  }

  private void onStartClick(View view) {
    KeyboardHelper.hideSoftInput(this);
  }

  private void addAdView(AdView adView) {
    // The ad spans the parent width, wraps its own height and sits below the view with id bo.
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -2);
    params.topToBottom = R.id.bo;
    ((ConstraintLayout) findViewById(R.id.dk)).addView(adView, params);
  }

  private Pair<String, Integer> loadTaskInfo() {
    // Falls back to the gp string and 25 when nothing is saved, for example after a start with an
    // empty name removed task_name.
    String name = Preferences.of("pomodoro").getString("task_name", getString(R.string.gp));
    int time = Preferences.of("pomodoro").getInt("task_time", 25);
    return new Pair<>(name, time);
  }

  @Override
  public void onResume() {
    super.onResume();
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

  private void startTimer(View v) {
    Editable timeStr = timeInput.getText();
    // Checks run in order: an empty field shows gv, and a non-digit entry shows gt. isDigitsOnly
    // rejects signs and spaces, so "-5" and " 5" stop here.
    if (timeStr == null || timeStr.length() == 0) {
      timeLayout.setError(getString(R.string.gv));
      return;
    }
    if (TextUtils.isDigitsOnly(timeStr) == false) {
      timeLayout.setError(getString(R.string.gt));
      return;
    }
    Editable nameStr = nameInput.getText();
    boolean notEmpty = nameStr != null && nameStr.length() != 0;
    String taskName = notEmpty ? nameStr.toString() : getString(R.string.gx);
    int taskTime;
    // An all-digit entry can still overflow int, for example "99999999999", which lands in the
    // catch with the same gt error; "0" passes and is saved as 0.
    try {
      taskTime = Integer.parseInt(timeStr.toString());
    } catch (NumberFormatException e) {
      timeLayout.setError(getString(R.string.gt));
      return;
    }
    // An empty name removes the key instead of saving the gx fallback, so the next loadTaskInfo
    // shows the gp default.
    if (notEmpty) {
      Preferences.of("pomodoro").putString("task_name", taskName);
    } else {
      Preferences.of("pomodoro").prefs.edit().remove("task_name").apply();
    }
    Preferences.of("pomodoro").putInt("task_time", taskTime);
    // Nothing is saved unless both checks pass, and the session reaches the timer screen as a
    // Parcelable extra.
    PomodoroSession data = new PomodoroSession(taskName, taskTime);
    Intent intent = new Intent(this, PomodoroTimerActivity.class);
    intent.putExtra("DATA", data);
    startActivity(intent);
  }
}
