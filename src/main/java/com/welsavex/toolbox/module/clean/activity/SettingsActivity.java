/*
 * Hosts a preference screen whose entries come from the XML resource a, under the toolbar title
 * bl.
 */
package com.welsavex.toolbox.module.clean.activity;

import androidx.preference.PreferenceFragmentCompat;

import android.os.Bundle;

import com.welsavex.base.BaseActivity;
import com.welsavex.tofuknife.R;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, so adding again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fi, SettingsFragment.newInstance(), "SettingPreferenceFragment")
                    .commit();
        }
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.bl);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ar;
    }

    /**
     * Turns on its options menu and loads its preferences in onCreate, which is why
     * onCreatePreferences is left empty.
     */
    public static final class SettingsFragment extends PreferenceFragmentCompat {

        public static SettingsFragment newInstance() {
            // The empty bundle is set so getArguments returns a bundle rather than null.
            Bundle args = new Bundle();
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setHasOptionsMenu(true);
            addPreferencesFromResource(R.xml.a);
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        }
    }
}
