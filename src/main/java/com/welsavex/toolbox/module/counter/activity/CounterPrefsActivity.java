/*
 * Hosts CounterPrefsFragment in container fi, under this activity's layout and toolbar title.
 */
package com.welsavex.toolbox.module.counter.activity;

import android.os.Bundle;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.CounterPrefsFragment;
import com.welsavex.tofuknife.R;

public class CounterPrefsActivity extends BaseActivity {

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
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fi, CounterPrefsFragment.newInstance(), "CounterPrefsFragment")
                    .commit();
        }
    }

}
