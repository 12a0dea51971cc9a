/*
 * Tests the picture metadata tools under Robolectric. The cases are: stripping tags from a picked
 * JPEG in place with a backup, or into a copy; restoring and then discarding that backup; viewing
 * tags with the GPS point first and opening it in map apps; previewing after a recreate; and
 * rejecting a file that is not a picture. Each test writes a small JPEG with a chosen orientation
 * and GPS point under DCIM, opens the remover from the home list and picks the file through
 * PickedImages. Work runs off the main thread, so results are awaited with waitUntil. Other apps
 * are faked by registering activities and intent filters with the shadow package manager.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.PickedImages.pick;
import static com.welsavex.toolbox.PickedImages.shows;
import static com.welsavex.toolbox.PickedImages.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.GpsDirectory;
import com.welsavex.base.GeoPoint;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.exif.activity.ExifRemoverActivity;
import com.welsavex.toolbox.module.exif.activity.ExifViewerActivity;
import com.welsavex.toolbox.module.exif.activity.FileRecoveryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Native graphics mode makes Bitmap encoding and decoding run real code, so the written JPEGs hold
 * image data the metadata reader can parse.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExifToolsTest {
    /**
     * The coordinates written into the GPS tags, and expected back in the location label and in
     * map links.
     */
    private static final double[] EIFFEL = {48.8584, 2.2945};
    /**
     * JUnit makes a new instance for each test, so these fields are set up afresh every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");

    @Before
    public void setUp() throws Exception {
        // Runs before each test. Both storage permissions are granted because the tests read from
        // DCIM and expect output under Pictures.
        PickedImages.clearFileProviderRoots();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickedImages.MediaStoreProvider.install();
    }

    /**
     * Starts the remover as a user does, clicks mc and hands the file URI to the pick; callers
     * still wait for the result views.
     */
    private ExifRemoverActivity openAndPick(File photo) throws Exception {
        Intent start = HomeRows.tap(HomeRows.startHome(), R.string.app_exif);
        ExifRemoverActivity activity = Robolectric.buildActivity(ExifRemoverActivity.class, start).setup().get();
        activity.findViewById(R.id.mc).performClick();
        pick(activity, Uri.fromFile(photo));
        return activity;
    }

    /** Installs an app whose activity views links of the scheme, or files of the MIME type. */
    private void addViewer(String packageName, String scheme, String type) throws Exception {
        // The filter takes ACTION_VIEW with the default category so implicit view intents resolve
        // to this activity; a null scheme or type is simply left out of it.
        ComponentName viewer = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        if (type != null) filter.addDataType(type);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /**
     * Idles first so the dialog fragment is shown and findable by its tag, then clicks row item of
     * its list, passing item as both position and id. A second idle lets the click's work run.
     */
    private static void choose(FragmentActivity activity, String tag, int item) {
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void stripsInPlaceKeepingOrientationThenRecoversTheBackup() throws Exception {
        // A 64 by 48 JPEG with orientation 6 and the EIFFEL point; its bytes are kept to compare
        // with the backup and with the restored file.
        File photo = PickedImages.write(new File(dcim, "photo.jpg"), 64, 48, Bitmap.CompressFormat.JPEG, (short) 6, EIFFEL);
        byte[] original = Files.readAllBytes(photo.toPath());
        ExifRemoverActivity activity = openAndPick(photo);
        // Tags are read off the main thread; ez exists only once they are shown.
        waitUntil(() -> activity.findViewById(R.id.ez) != null);
        assertEquals("Acme X100", ((TextView) activity.findViewById(R.id.ez)).getText().toString());
        assertEquals(new GeoPoint(EIFFEL[0], EIFFEL[1]).label, ((TextView) activity.findViewById(R.id.fm)).getText().toString());

        activity.findViewById(R.id.jz).performClick();
        // Item 0 of the operation dialog changes the picked file itself.
        choose(activity, "ChooseOpDialogFragment", 0);
        waitUntil(() -> shows(activity, R.string.dg));
        // The stripped file must keep orientation 6, since that tag sets how the picture is turned
        // for display, but lose GPS, make and date.
        Metadata stripped = ImageMetadataReader.readMetadata(photo);
        assertNull(stripped.getFirstDirectoryOfType(GpsDirectory.class));
        ExifIFD0Directory ifd0 = stripped.getFirstDirectoryOfType(ExifIFD0Directory.class);
        assertEquals(6, ifd0.getInt(ExifIFD0Directory.TAG_ORIENTATION));
        assertFalse(ifd0.containsTag(ExifIFD0Directory.TAG_MAKE) || ifd0.containsTag(ExifIFD0Directory.TAG_DATETIME));
        assertNoCameraBytes(photo);
        assertEquals(activity.getString(R.string.da), ((TextView) activity.findViewById(R.id.ez)).getText().toString());
        // The backup must be a byte-for-byte copy of the file before stripping.
        assertArrayEquals(original, Files.readAllBytes(ExifRemoverActivity.getBackupFile(app).toPath()));

        // ju opens the recovery screen, which is built here from the recorded intent.
        shadowOf(activity).clickMenuItem(R.id.ju);
        FileRecoveryActivity recovery = Robolectric.buildActivity(FileRecoveryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Polls until jb exists and has a click listener before anything on the screen is clicked.
        waitUntil(() -> recovery.findViewById(R.id.jb) != null && recovery.findViewById(R.id.jb).hasOnClickListeners());
        // Clicking ka must put a copy equal to the original under Pictures/TofuKnife/Restore and
        // show k4.
        recovery.findViewById(R.id.ka).performClick();
        waitUntil(() -> shows(recovery, R.string.k4));
        File[] restored = new File(Environment.getExternalStorageDirectory(), "Pictures/TofuKnife/Restore").listFiles();
        assertArrayEquals(original, Files.readAllBytes(restored[0].toPath()));
        // Clicking e9 must leave the screen showing its empty text and delete the backup file.
        recovery.findViewById(R.id.e9).performClick();
        waitUntil(() -> shows(recovery, R.string.recovery_empty));
        assertFalse(ExifRemoverActivity.getBackupFile(app).exists());
    }

    @Test
    public void tagViewerListsThePointFirstAndOffersMaps() throws Exception {
        // No orientation this time, only the point.
        File photo = PickedImages.write(new File(dcim, "trip.jpg"), 64, 48, Bitmap.CompressFormat.JPEG, null, EIFFEL);
        ExifRemoverActivity remover = openAndPick(photo);
        waitUntil(() -> remover.findViewById(R.id.ex) != null);
        remover.findViewById(R.id.ex).performClick();
        ExifViewerActivity viewer = Robolectric.buildActivity(ExifViewerActivity.class,
                shadowOf(remover).getNextStartedActivity()).setup().get();
        RecyclerView list = viewer.findViewById(R.id.jv);
        // More than five rows are expected, and row 0 must carry the GPS point's label.
        assertTrue(list.getAdapter().getItemCount() > 5);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gu);
        assertEquals(new GeoPoint(EIFFEL[0], EIFFEL[1]).label, first.getText().toString());

        // An app that shows geo: links stands in for a map app.
        addViewer("com.example.maps", "geo", null);
        // Clicking row 0 opens the map choice; item 0 starts a geo: intent whose scheme-specific
        // part holds the two coordinates separated by a comma, each matched to within 1e-6.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        choose(viewer, "MapDialogFragment", 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        String[] point = opened.getData().getSchemeSpecificPart().split(",");
        assertEquals(EIFFEL[0], Double.parseDouble(point[0]), 1e-6);
        assertEquals(EIFFEL[1], Double.parseDouble(point[1]), 1e-6);

        // Baidu Maps gets the point with decimal dots, also where the locale writes commas.
        addViewer("com.baidu.BaiduMap", "baidumap", null);
        // The German locale writes decimals with commas, so 48.8584 would come out as 48,8584 and
        // split into 48 and 8584, failing the checks below. Restoring the locale in finally keeps
        // the change from leaking into other tests.
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            choose(viewer, "MapDialogFragment", 0);
        } finally {
            Locale.setDefault(saved);
        }
        // The baidumap link carries the point in its location query parameter rather than in the
        // scheme-specific part.
        point = shadowOf(app).getNextStartedActivity().getData().getQueryParameter("location").split(",");
        assertEquals(EIFFEL[0], Double.parseDouble(point[0]), 1e-5);
        assertEquals(EIFFEL[1], Double.parseDouble(point[1]), 1e-5);
    }

    @Test
    public void previewOpensThePictureInAViewerAlsoAfterRecreate() throws Exception {
        File photo = PickedImages.write(new File(dcim, "view.jpg"), 64, 48, Bitmap.CompressFormat.JPEG, null, null);
        // A controller is kept so the screen can be recreated after the pick.
        ActivityController<ExifRemoverActivity> screen = Robolectric.buildActivity(ExifRemoverActivity.class,
                HomeRows.tap(HomeRows.startHome(), R.string.app_exif)).setup();
        screen.get().findViewById(R.id.mc).performClick();
        pick(screen.get(), Uri.fromFile(photo));
        waitUntil(() -> screen.get().findViewById(R.id.ex) != null);
        // recreate() builds a new instance from saved state; the picked file must survive it for
        // the preview to open.
        ExifRemoverActivity turned = screen.recreate().get();
        // Starts recorded before this point are cleared, so the peek below sees only the
        // preview's.
        shadowOf(app).clearNextStartedActivities();
        addViewer("com.example.gallery", null, "image/*");
        // The recreated screen may not be ready at once, so ja is clicked on every poll until an
        // activity start is recorded.
        waitUntil(() -> {
            turned.findViewById(R.id.ja).performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void copyOptionLeavesTheOriginalAndWritesAPictureWithoutTags() throws Exception {
        // Orientation 8 here differs from the in-place test's 6, so the copy's check cannot pass
        // by chance.
        File photo = PickedImages.write(new File(dcim, "copy.jpg"), 64, 48, Bitmap.CompressFormat.JPEG, (short) 8, EIFFEL);
        byte[] original = Files.readAllBytes(photo.toPath());
        ExifRemoverActivity activity = openAndPick(photo);
        waitUntil(() -> activity.findViewById(R.id.jz) != null);
        activity.findViewById(R.id.jz).performClick();
        // Item 1 writes a cleaned copy and leaves the picked file untouched, so no backup is made.
        choose(activity, "ChooseOpDialogFragment", 1);
        waitUntil(() -> shows(activity, R.string.dg));
        assertArrayEquals(original, Files.readAllBytes(photo.toPath()));
        assertFalse(ExifRemoverActivity.getBackupFile(app).exists());
        // copies[0] takes the first file listed in the NoPrivacyMetadata folder.
        File[] copies = new File(Environment.getExternalStorageDirectory(), "Pictures/TofuKnife/NoPrivacyMetadata").listFiles();
        Metadata copy = ImageMetadataReader.readMetadata(copies[0]);
        assertEquals(8, copy.getFirstDirectoryOfType(ExifIFD0Directory.class).getInt(ExifIFD0Directory.TAG_ORIENTATION));
        assertNull(copy.getFirstDirectoryOfType(GpsDirectory.class));
        assertNoCameraBytes(copies[0]);
        assertTrue(shows(activity, R.string.db));
    }

    /** No tag reader may list them, but the old make, model and date must be gone from the bytes too. */
    private static void assertNoCameraBytes(File file) throws Exception {
        // ISO-8859-1 maps every byte to exactly one char, so any file decodes and contains() works
        // as a plain byte search.
        String raw = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
        for (String old : new String[]{"Acme", "X 100", "2021:05:01"}) {
            assertFalse(old, raw.contains(old));
        }
    }

    @Test
    public void aFileThatIsNotAPictureShowsTheErrorAndNoBackupShowsTheEmptyView() throws Exception {
        // A text file under DCIM is picked in place of a picture.
        File text = new File(dcim, "notes.txt");
        text.getParentFile().mkdirs();
        Files.write(text.toPath(), "not a picture".getBytes());
        ExifRemoverActivity activity = openAndPick(text);
        waitUntil(() -> shows(activity, R.string.d8));
        // mc still showing means the screen stayed at the pick step.
        assertTrue(activity.findViewById(R.id.mc).isShown());

        // Started with no intent and with no backup made in this test, the recovery screen must
        // show its empty text.
        FileRecoveryActivity recovery = Robolectric.buildActivity(FileRecoveryActivity.class).setup().get();
        waitUntil(() -> shows(recovery, R.string.recovery_empty));
    }
}
