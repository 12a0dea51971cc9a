/*
 * Screen that shows a PreferencesFragment inside its layout's container, under a title taken from
 * a string resource.
 */
package com.welsavex.toolbox.module.clock.activity;

import android.os.Bundle;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.PreferencesFragment;
import com.welsavex.tofuknife.R;

public class ClockPrefsActivity extends BaseActivity {

  @Override
  public final int getLayoutId() {
    return R.layout.bu;
  }

  @Override
  public final String getToolbarTitle() {
    return getString(R.string.c1);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // After recreation the fragment manager restores the fragment, so it is added only on first
    // creation.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .replace(R.id.fi, PreferencesFragment.newInstance(), "ClockPrefsFragment")
          .commit();
    }
  }

}
