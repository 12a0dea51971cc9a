/*
 * Drives the counter screen under Robolectric, starting from the home list. It covers counting,
 * naming, recolouring, state kept in preferences, archiving with its share card, listing and
 * deleting archived counters, sharing or saving the card image, and turning tap vibration off. The
 * screens do database and preference work off the main thread, so any step that depends on that
 * work polls through DbTests.await, which also runs the main looper. open() and confirm() wrap the
 * two waits that recur: a loaded counter and a showing dialog. After each test the process-wide
 * database is closed, so the next test starts with a fresh one.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.PickedImages.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.CounterFragment;
import com.welsavex.base.CounterItemModel;
import com.welsavex.base.Preferences;
import com.welsavex.base.RollingTextView;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.counter.activity.ArchiveActivity;
import com.welsavex.toolbox.module.counter.activity.CounterActivity;
import com.welsavex.toolbox.module.counter.activity.CounterPrefsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class CounterTest {

    /**
     * Runs after every test, including failed ones, so a database opened by one test's screens is
     * never reused by the next.
     */
    @After
    public void closeDatabase() {
        DbTests.closeDatabase();
    }

    /** The rolling count once the counter has loaded and its circle is laid out. */
    private static String count(CounterActivity activity) {
        // find yields null while no RollingTextView is yet under dk; open() relies on that null
        // when it polls this method.
        RollingTextView view = find(activity.findViewById(R.id.dk), RollingTextView.class);
        return view == null ? null : view.getText().toString();
    }

    private static ActivityController<CounterActivity> open(Intent intent) {
        // setup() takes the activity through create, start and resume, but the count shows up
        // later. The method waits until the rolling text is both present and non-empty before
        // handing the controller back.
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class, intent).setup();
        DbTests.await(() -> count(controller.get()) != null && !count(controller.get()).isEmpty());
        return controller;
    }

    private static void confirm() {
        // The dialog may be shown by posted or background work, so both its presence and its
        // visibility are polled before the button is touched.
        DbTests.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets whatever the positive button posted run before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Count, rename, keep across a recreate, archive, list and delete. */
    @Test
    public void countArchiveAndDelete() throws Exception {
        // The counter is reached by tapping its home row, so the intent comes from the home screen
        // rather than being built here.
        ActivityController<CounterActivity> controller = open(HomeRows.tap(HomeRows.startHome(), R.string.app_counter));
        CounterActivity activity = controller.get();
        assertEquals("0", count(activity));
        // Each click on bg adds one: five clicks take the count from 0 to 5.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.bg).performClick();
        }
        assertEquals("5", count(activity));

        // Clicking ns opens a dialog whose editText sets the title; after confirm() the same view
        // shows the new name.
        activity.findViewById(R.id.ns).performClick();
        DbTests.await(() -> ShadowDialog.getLatestDialog() != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("Push-ups");
        confirm();
        assertEquals("Push-ups", ((TextView) activity.findViewById(R.id.ns)).getText().toString());

        // The circle opens the colour picker; OK recolours the button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((View) find(activity.findViewById(R.id.dk), RollingTextView.class).getParent()).performClick();
        // The picker's SeekBar is searched for in the dialog's whole decor view and may appear
        // after the dialog does, hence the poll.
        DbTests.await(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class).setProgress(255);
        confirm();
        // bg's tint list must now carry the colour chosen by moving the bar to 255.
        assertEquals(0xFFFF9CF4, activity.findViewById(R.id.bg).getBackgroundTintList().getDefaultColor());

        // The state is written to preferences (debounced), then read back by the new instance.
        DbTests.await(() -> Preferences.of("counter").getString("count_item", "").contains("\"color\":" + 0xFFFF9CF4));
        // The second instance gets no intent, so 5 and Push-ups can only come from the state the
        // first one wrote; the first is destroyed only after the second is open.
        activity = open(null).get();
        controller.destroy();
        assertEquals("5", count(activity));
        assertEquals("Push-ups", ((TextView) activity.findViewById(R.id.ns)).getText().toString());

        // Archive: stored, counter back at 0, and the share card shows the archived count.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.k9));
        // activity is reassigned above, so lambdas cannot capture it; the await below reads this
        // effectively final copy instead.
        CounterActivity counter = activity;
        // Selecting k9 archives the counter; the share card fragment is added once that work
        // finishes.
        DbTests.await(() -> counter.getSupportFragmentManager().findFragmentByTag("ShareCounterResultFragment") != null);
        assertEquals("0", count(activity));
        assertEquals("Archived", ShadowToast.getTextOfLatestToast());
        CounterFragment card = (CounterFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareCounterResultFragment");
        // The card's content is built after the fragment is added; a FrameLayout in its view is
        // the sign it is ready for the checks on ld and nw.
        DbTests.await(() -> find(card.getView(), android.widget.FrameLayout.class) != null);
        assertNotNull(card.getView().findViewById(R.id.ld));
        assertEquals("Push-ups", ((TextView) card.getView().findViewById(R.id.nw)).getText().toString());
        card.dismiss();

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.bp));
        // The bp menu item only records an intent here; the archive screen is built from that next
        // started intent.
        ArchiveActivity archive = Robolectric.buildActivity(ArchiveActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = archive.findViewById(R.id.jv);
        // The list gets its adapter asynchronously, so the test waits for it before reading its
        // items.
        DbTests.await(() -> list.getAdapter() != null);
        @SuppressWarnings("unchecked")
        List<CounterItemModel> rows = (List<CounterItemModel>) ((MultiTypeAdapter) list.getAdapter()).getItems();
        // Exactly one archived counter, carrying the count, title and colour the counter had when
        // k9 was selected.
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).item.count);
        assertEquals("Push-ups", rows.get(0).item.title);
        assertEquals(0xFFFF9CF4, rows.get(0).item.color);

        // Without a measure and layout no view holder exists, and findViewHolderForAdapterPosition
        // would return null.
        DbTests.layout(list);
        assertEquals("5 times", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.e0)).getText().toString());
        // A quick double press opens two confirmations; confirming both deletes the one row.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The two long clicks run back to back with no looper work in between.
        row.performLongClick();
        row.performLongClick();
        ShadowLooper.idleMainLooper();
        // Every dialog still showing is confirmed, so both deletes of the same row are requested.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        DbTests.await(rows::isEmpty);
        // The second delete finds the row gone; the empty view is already there.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertNull(archive.findViewById(R.id.ij));
    }

    /** The share card of an archived counter shares a JPEG through the chooser, or saves it. */
    @Test
    public void shareCard() {
        // The counter starts at 0, so one click leaves an archive with count 1 for the card to
        // show.
        CounterActivity activity = open(HomeRows.tap(HomeRows.startHome(), R.string.app_counter)).get();
        activity.findViewById(R.id.bg).performClick();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.k9));
        DbTests.await(() -> activity.getSupportFragmentManager().findFragmentByTag("ShareCounterResultFragment") != null);
        CounterFragment card = (CounterFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareCounterResultFragment");
        DbTests.await(() -> find(card.getView(), android.widget.FrameLayout.class) != null);
        // Storage permissions are granted before any click, since the save step writes to external
        // storage.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // An app that takes shared pictures stands in for the system share sheet.
        ComponentName sheet = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // Registering the chooser component with an ACTION_CHOOSER filter gives the chooser intent
        // an activity to resolve to.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(sheet);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(sheet, filter);
        // Clicking ld must write the card as a JPEG into the cache directory and start a chooser
        // wrapping an ACTION_SEND with a content URI.
        card.getView().findViewById(R.id.ld).performClick();
        // peek leaves the recorded start in the queue, so the next line can still take it.
        DbTests.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue(new File(activity.getCacheDir(), "Counter/IMG_COUNTER.jpg").length() > 0);

        // Clicking d8 saves the card: a toast confirms it, the card removes itself, and the
        // Counter folder under Pictures/TofuKnife ends up holding exactly one file.
        card.getView().findViewById(R.id.d8).performClick();
        DbTests.await(() -> "Saved to the gallery".equals(ShadowToast.getTextOfLatestToast()));
        DbTests.await(() -> !card.isAdded());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Pictures/TofuKnife/Counter").list().length);
    }

    /** Vibrate on tap follows the setting (on by default: 30 ms). */
    @Test
    public void vibrateSetting() {
        // Vibration on tap is on by default, so the first click must vibrate for 30 ms.
        ActivityController<CounterActivity> controller = open(HomeRows.tap(HomeRows.startHome(), R.string.app_counter));
        CounterActivity activity = controller.get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        activity.findViewById(R.id.bg).performClick();
        assertEquals(30, shadowOf(vibrator).getMilliseconds());
        // Advancing the looper clock 100 ms, past the 30 ms vibration, lets the shadow report it
        // as finished.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(vibrator).isVibrating());

        // jh starts the counter settings screen, which is built here from the recorded intent.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.jh));
        CounterPrefsActivity prefs = Robolectric.buildActivity(CounterPrefsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) prefs.getSupportFragmentManager().findFragmentByTag("CounterPrefsFragment");
        // One click flips the preference from its default on to off.
        fragment.findPreference("counter_vibrate_on_click").performClick();
        prefs.finish();

        // Back on the counter, onStart reads the setting again (on an io thread).
        controller.pause().stop().start().resume();
        // The read has no visible result to poll for, so the test lets 300 ms of real time pass
        // while running the looper.
        long readBy = System.currentTimeMillis() + 300;
        DbTests.await(() -> System.currentTimeMillis() > readBy);
        activity.findViewById(R.id.bg).performClick();
        // The second click must not vibrate, yet the count of 2 shows it was still counted.
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals("2", count(activity));
    }
}
