/*
 * Shows the counter settings screen built from the counter_preferences XML.
 */
package com.welsavex.base;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.welsavex.tofuknife.R;

/**
 * The counter's settings, kept in the default preferences file.
 */
public final class CounterPrefsFragment extends PreferenceFragmentCompat {

    public static CounterPrefsFragment newInstance() {
        return new CounterPrefsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // A non-null rootKey shows only that nested screen of the XML.
        setPreferencesFromResource(R.xml.counter_preferences, rootKey);
    }
}
