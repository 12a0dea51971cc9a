/*
 * Robolectric tests of start-up and the home screen: the Application's launch counting, the home
 * list and its menu, the R.id.f6 menu item under two locales, the app_vcard row with and without
 * its package installed, and when the rate prompt shows and how its answer is stored. Most tests
 * build the home with HomeRows.startHome and drive the main looper by hand, because results that
 * background work posts back only arrive when the looper is idled. Preferences is a process-wide
 * singleton that several tests read and write, so those tests set launched_count and rate_us_state
 * themselves before asserting.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfigHolder;
import com.welsavex.base.AppFlags;
import com.welsavex.base.AppState;
import com.welsavex.base.Preferences;
import com.welsavex.base.RateUsDialogFragment;
import com.welsavex.base.activity.WebViewActivity;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.activity.AboutActivity;
import com.welsavex.toolbox.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launch is counted in the background: waits for it. */
    private static void awaitLaunchCounted() throws InterruptedException {
        // Polls up to 100 times at 20 ms each, about two seconds, and returns even if the count is
        // still 0; the caller's assertions then report the failure.
        for (int i = 0; i < 100 && Preferences.getInstance().getInt("launched_count", 0) == 0; i++) {
            Thread.sleep(20);
        }
    }

    /** The Application's start counts the launch and sets up the main process. */
    @Test
    public void startupCountsLaunchAndConfiguresAds() throws Exception {
        awaitLaunchCounted();
        // Exactly one launch is expected for the test's single application start.
        assertEquals(1, Preferences.getInstance().getInt("launched_count", 0));
        assertTrue(AppState.ready);
        assertTrue(AppFlags.adsEnabled);
        // Only checks that a unit id is present, not its value.
        assertNotNull(AdConfigHolder.getConfig().getAdUnitId());
    }

    /** The home list shows its rows; the About menu item opens About. */
    @Test
    public void homeListAndAboutMenu() {
        MainActivity home = HomeRows.startHome();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
        assertNotNull(HomeRows.findRow(home, home.getString(R.string.app_vcard)));
        // Only the id is set on the fake item, so the test expects the menu handling to depend on
        // that id alone; Robolectric records the started Intent instead of launching it, and the
        // next line reads it back.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.v));
        assertEquals(AboutActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The feedback page is offered in a Chinese locale only, and opens the in-app web page. */
    @Test
    public void feedbackItemFollowsLocale() {
        // The default locale is JVM-wide, so it is saved here and restored in finally; otherwise a
        // failing assertion would leave later tests running under CHINA.
        Locale saved = Locale.getDefault();
        try {
            MainActivity home = HomeRows.startHome();
            Menu menu = new RoboMenu(home);
            // The locale is set just before each onCreateOptionsMenu call, so the test expects
            // visibility to be decided when the menu is built, not when the activity starts.
            Locale.setDefault(Locale.US);
            home.onCreateOptionsMenu(menu);
            assertFalse(menu.findItem(R.id.f6).isVisible());
            Locale.setDefault(Locale.CHINA);
            // A fresh menu keeps the second check independent of any items left over from the
            // first pass.
            menu = new RoboMenu(home);
            home.onCreateOptionsMenu(menu);
            assertTrue(menu.findItem(R.id.f6).isVisible());
            home.onOptionsItemSelected(menu.findItem(R.id.f6));
            Intent web = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            // The captured Intent is fed to a real WebViewActivity build, so its extras alone must
            // be enough for that screen to attach its fragment.
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
            assertNotNull(page.getSupportFragmentManager().findFragmentByTag("WebViewFragment"));
        } finally {
            Locale.setDefault(saved);
        }
    }

    /** Without the vCard app the row asks, and OK opens its store page. */
    @Test
    public void vcardRowOffersStoreWhenMissing() {
        MainActivity home = HomeRows.startHome();
        // A null result means the tap starts nothing while the package is absent; a dialog is
        // expected instead.
        assertNull(HomeRows.tap(home, R.string.app_vcard));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The body text is found by the platform id android.R.id.message, which AlertDialog uses
        // for its message view.
        assertEquals(home.getString(R.string.fv), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.welsavex.vcard"));
        // The store intent is made resolvable in the shadow package manager before OK is clicked.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, new android.content.pm.ResolveInfo());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the started Intent is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals("market://details?id=com.welsavex.vcard", started.getDataString());
    }

    /** With the vCard app installed the row starts its launcher activity. */
    @Test
    public void vcardRowOpensInstalledApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.welsavex.vcard";
        shadowOf(app().getPackageManager()).installPackage(info);
        // Installing the package alone does not give it a launch entry: the activity and a
        // MAIN/LAUNCHER filter are registered as well, so a launcher query for the package
        // resolves to this component.
        ComponentName launcher = new ComponentName("com.welsavex.vcard", "com.welsavex.vcard.Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        MainActivity home = HomeRows.startHome();
        Intent started = HomeRows.tap(home, R.string.app_vcard);
        // Compares the whole ComponentName, package and class, so the launch must target exactly
        // the registered launcher.
        assertEquals(launcher, started.getComponent());
    }

    /** On the second resume at launch 6 the rate dialog shows; "don't remind" is stored. */
    @Test
    public void rateDialogOnSecondResume() throws Exception {
        awaitLaunchCounted();
        // The "armed" flag lives for the process; this test plays a fresh process.
        java.lang.reflect.Field armed = MainActivity.class.getDeclaredField("rateUsArmed");
        armed.setAccessible(true);
        // set(null, ...) works only because the field is static; null puts it back into its unset
        // state.
        armed.set(null, null);
        // 6 is one of the counts at which rateDialogCounts expects the prompt, and it overwrites
        // the count that start-up just recorded.
        Preferences.getInstance().putInt("launched_count", 6);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() gives the first resume; pause then resume gives the second resume that the test
        // is about.
        controller.pause().resume();
        // The dialog is added by work posted back to the main looper. Each round advances looper
        // time by 100 ms, runs what is due, and sleeps 10 ms for background threads, for up to 100
        // rounds.
        for (int i = 0; i < 100 && controller.get().getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment") == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        DialogFragment rate = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment");
        assertNotNull(rate);
        // The neutral button is the answer the test expects to be stored as "don't remind".
        Button neutral = ((AlertDialog) rate.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL);
        neutral.performClick();
        for (int i = 0; i < 100 && Preferences.getInstance().getInt("rate_us_state", 0) == 0; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // The neutral answer stores 2; rateDialogCounts shows that state 1 also blocks the prompt.
        assertEquals(2, Preferences.getInstance().getInt("rate_us_state", 0));
        assertFalse(RateUsDialogFragment.shouldShowRateDialog());
    }

    /** The rate prompt's launch counts: 6, then every tenth from 20; never after an answer. */
    @Test
    public void rateDialogCounts() throws Exception {
        awaitLaunchCounted();
        // Checked against the rule in the header: 6 is the first prompt, and 20, 30 and 110 are
        // multiples of ten from 20 on. Below, 10 is a multiple of ten but under 20, and 5, 7, 15
        // and 21 are neither 6 nor multiples of ten.
        int[] shown = {6, 20, 30, 110};
        int[] notShown = {1, 5, 7, 10, 15, 21};
        for (int n : shown) {
            Preferences.getInstance().putInt("launched_count", n);
            assertTrue("count " + n, RateUsDialogFragment.shouldShowRateDialog());
        }
        for (int n : notShown) {
            Preferences.getInstance().putInt("launched_count", n);
            assertFalse("count " + n, RateUsDialogFragment.shouldShowRateDialog());
        }
        Preferences.getInstance().putInt("launched_count", 6);
        // A stored answer must win over a count that would otherwise prompt.
        Preferences.getInstance().putInt("rate_us_state", 1);
        assertFalse(RateUsDialogFragment.shouldShowRateDialog());
    }

    /** An empty ad unit id makes no ad view. */
    @Test(expected = RuntimeException.class)
    public void noAdViewWithoutUnitId() {
        // Passes an empty unit id and expects a RuntimeException; the test passes as soon as any
        // RuntimeException escapes, whichever call throws it.
        new AdBannerHelper(app(), "", null, adView -> { }).getAdView();
    }
}
