/*
 * Checks that ClockPrefsActivity, built with no Intent, takes its title from string c1 and hosts a
 * PreferenceFragmentCompat tagged ClockPrefsFragment whose clock_text preference is titled from
 * clock_prefs_text.
 */
package com.welsavex.toolbox.module;

import static org.junit.Assert.assertEquals;

import androidx.preference.PreferenceFragmentCompat;

import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.clock.activity.ClockPrefsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockPrefsTest {

    @Test
    public void showsClockPreferences() {
        ClockPrefsActivity prefs = Robolectric.buildActivity(ClockPrefsActivity.class).setup().get();
        assertEquals(prefs.getString(R.string.c1), prefs.getTitle().toString());
        // The fragment is looked up right after setup, so it must already be committed by then.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) prefs.getSupportFragmentManager()
                .findFragmentByTag("ClockPrefsFragment");
        assertEquals(prefs.getString(R.string.clock_prefs_text), fragment.findPreference("clock_text").getTitle());
    }
}
