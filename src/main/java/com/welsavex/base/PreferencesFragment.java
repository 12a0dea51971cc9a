/*
 * Settings screen loaded from the XML resource R.xml.b; newInstance attaches an empty argument
 * bundle, and nothing else is configured.
 */
package com.welsavex.base;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.welsavex.tofuknife.R;

public final class PreferencesFragment extends PreferenceFragmentCompat {
    public static PreferencesFragment newInstance() {
        Bundle args = new Bundle();
        PreferencesFragment fragment = new PreferencesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey is ignored, so the whole resource is always shown from its top.
        addPreferencesFromResource(R.xml.b);
    }
}
