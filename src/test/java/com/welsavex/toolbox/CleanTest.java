/*
 * Robolectric tests of the storage cleaner against a made-up mounted external storage holding junk
 * beside files that must stay. Each test opens the cleaner from the home screen, presses its
 * buttons through run, which waits for the result line, and compares the listed files as paths
 * relative to the storage root. The first test checks that a listing run and a deleting run agree
 * and that only the listed entries disappear; the second shows that switching rules in the
 * settings screen changes what the next run in the same activity lists. Shared preferences set
 * before a run decide which rules apply.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.WebCaptureTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.CleanItem;
import com.welsavex.base.SizeFormatter;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.clean.activity.CleanActivity;
import com.welsavex.toolbox.module.clean.activity.SettingsActivity;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class CleanTest {
    private File root;

    /**
     * Writes size zero bytes at path under root, creating parent folders first, so the file's
     * length is exactly size.
     */
    private File file(String path, int size) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** A made-up shared storage: junk next to files the cleaner must leave alone. */
    @Before
    public void makeStorage() throws IOException {
        // Storage is marked mounted and both storage permissions granted so the cleaner can read
        // and delete under root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        file("notes.txt", 500);
        file("setup.apk", 300);
        // This empty folder is listed in the first test, where "empty" is on, and not in the
        // second.
        new File(root, "emptydir").mkdirs();
        file("game/save.dat", 50);
        file("game/debug.log", 100);
        file("game/cache.tmp", 200);
        file("game/logs/today.txt", 70);
        file("DCIM/Camera/photo.jpg", 400);
        file("DCIM/old.log", 10);
        file("backup/old.log", 20);
        file("Android/data/com.example.other/files/state.bin", 30);
    }

    /**
     * A TreeSet compares without regard to order, and a failed assertion prints both sets sorted
     * the same way.
     */
    private static Set<String> setOf(String... paths) {
        return new TreeSet<>(Arrays.asList(paths));
    }

    private static Set<String> run(CleanActivity clean, int button) throws InterruptedException {
        if (clean.findViewById(R.id.d1) != null) {
            ((TextView) clean.findViewById(R.id.d1)).setText(""); // so the wait sees this run's result
        }
        clean.findViewById(button).performClick();
        // A run counts as done once the result line is showing with text and the pressed button is
        // enabled again.
        waitFor(() -> clean.findViewById(R.id.d1) != null && clean.findViewById(R.id.d1).isShown()
                && ((TextView) clean.findViewById(R.id.d1)).length() > 0 && clean.findViewById(button).isEnabled());
        Set<String> listed = new TreeSet<>();
        RecyclerView list = clean.findViewById(R.id.clean_file_list);
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            File f = ((CleanItem) item).file;
            // Relative paths such as "game/logs/today.txt" make the listed set comparable with the
            // literals in the tests.
            listed.add(Environment.getExternalStorageDirectory().toPath().relativize(f.toPath()).toString());
        }
        return listed;
    }

    /** The result line names the total size of these paths, measured before cleaning. */
    private static String sizeLine(CleanActivity clean, int message, File root, String... paths) {
        long size = 0;
        for (String p : paths) {
            // File.length() returns 0 for a path that no longer exists, so a total meant for the
            // deleting run must be taken before it.
            size += new File(root, p).length();
        }
        return clean.getString(message, SizeFormatter.format(size));
    }

    private static String resultLine(CleanActivity clean) {
        return ((TextView) clean.findViewById(R.id.d1)).getText().toString();
    }

    @Test
    public void scanListsTheJunkAndCleanDeletesOnlyIt() throws Exception {
        // Turning on "apk" and "empty" adds setup.apk and emptydir to what the default rules list
        // in the second test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("apk", true).putBoolean("empty", true).commit();
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_cleaner);
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, next).setup().get();

        String[] expected = {"emptydir", "game/cache.tmp", "game/debug.log", "game/logs", "game/logs/today.txt", "setup.apk"};
        // Computed now, because after the deleting run every expected path is gone and the same
        // sum would be zero.
        String cleanedLine = sizeLine(clean, R.string.bd, root, expected);
        assertEquals(setOf(expected), run(clean, R.id.bl));
        assertEquals(sizeLine(clean, R.string.bh, root, expected), resultLine(clean));

        // The deleting run lists the same entries it removes, and its result line uses R.string.bd
        // with the size measured before.
        assertEquals(setOf(expected), run(clean, R.id.bm));
        assertEquals(cleanedLine, resultLine(clean));
        for (String p : expected) {
            assertFalse(p, new File(root, p).exists());
        }
        // These stay, including the .log files under DCIM and backup, which are not listed even
        // though game/debug.log is.
        for (String p : new String[]{"notes.txt", "game/save.dat", "DCIM/Camera/photo.jpg", "DCIM/old.log", "backup/old.log",
                "Android/data/com.example.other/files/state.bin"}) {
            assertTrue(p, new File(root, p).exists());
        }
    }

    @Test
    public void rulesTurnedInSettingsRuleTheNextScan() throws Exception {
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_cleaner);
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class, next).setup().get();
        // With default preferences only the entries under game are listed; setup.apk and emptydir
        // are not.
        assertEquals(setOf("game/cache.tmp", "game/debug.log", "game/logs", "game/logs/today.txt"),
                run(clean, R.id.bl));

        clean.onOptionsItemSelected(new RoboMenuItem(R.id.l9));
        Intent settingsIntent = shadowOf(clean).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        PreferenceFragmentCompat prefs = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentByTag("SettingPreferenceFragment");
        RecyclerView rows = prefs.getListView();
        // Each click toggles one preference row; afterwards the "generic" key reads false.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick(); // logs and temp files: off
        rows.findViewHolderForAdapterPosition(1).itemView.performClick(); // APK files: on
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("generic", true));

        // The same activity's next run follows the changed preferences and lists only setup.apk.
        assertEquals(setOf("setup.apk"), run(clean, R.id.bl));
    }
}
