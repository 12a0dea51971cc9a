/*
 * Robolectric tests for the watermark screen: each opens it from the home row, hands it a picture
 * file as the result of its ACTION_GET_CONTENT request, edits text, colour, size and opacity
 * through the option tabs of a ViewPager2, and saves through a ContentProvider registered under
 * MediaStore.AUTHORITY. That provider's insert names the file the export is written to, and its
 * openFile opens that same file, so insert must come before openFile; the tests then decode the
 * file and count near-red and near-white pixels. The static MediaStoreStandIn.saved, toast history
 * and the file provider roots are shared across tests, so they are reset in setup, in openAndPick
 * and in save.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.welsavex.base.AlphaSliderView;
import com.welsavex.base.ColorPickerDialog;
import com.welsavex.base.ColorRowView;
import com.welsavex.base.SizeSliderView;
import com.welsavex.base.TextRowView;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.watermark.activity.WatermarkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WatermarkActivityTest {

    /** Stands in for the system's media store (the gallery): each inserted image is a temp file. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static so the tests can read the file the provider instance wrote; it is shared across
         * tests and save() sets it back to null before each save.
         */
        static File saved;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // The file is named by the DISPLAY_NAME value the app passes and placed in the cache
            // dir; the returned uri ends in 1 on every insert.
            saved = new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
            return Uri.withAppendedPath(uri, "1");
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The uri is ignored: the file chosen by the last insert is opened, and MODE_CREATE is
            // added so a write mode creates the file when it doesn't exist yet.
            return ParcelFileDescriptor.open(saved, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }
        /**
         * Updates report one changed row and change nothing, so any update the app makes after
         * writing is accepted.
         */
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
    }

    /**
     * Runs both before and after each test, so roots left by one test don't reach the next.
     */
    @Before
    @After
    public void clearFileProviderRoots() throws Exception {
        PickedImages.clearFileProviderRoots();
    }

    @Before
    public void setUp() {
        // Both storage permissions are granted up front, so the app's permission checks pass
        // without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registering under MediaStore.AUTHORITY routes the app's media store inserts and opens to
        // MediaStoreStandIn.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** From the home row; picks the file as the picker's result, waits for the preview. */
    private static WatermarkActivity openAndPick(File picture) throws InterruptedException {
        // Toasts are reset so the waits and checks later in the test only see toasts from this
        // screen.
        ShadowToast.reset();
        Intent intent = HomeRows.tap(HomeRows.startHome(), R.string.app_watermark);
        WatermarkActivity activity = Robolectric.buildActivity(WatermarkActivity.class, intent).setup().get();
        pick(activity, picture);
        return activity;
    }

    private static void pick(WatermarkActivity activity, File picture) throws InterruptedException {
        // Clicking l3 starts the pick; the wait takes queued for-result requests one by one until
        // one with ACTION_GET_CONTENT appears.
        activity.findViewById(R.id.l3).performClick();
        // A one-element array lets the lambda hand the found request back.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        PickedImages.waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && Intent.ACTION_GET_CONTENT.equals(next.intent.getAction())) pick[0] = next;
            return pick[0] != null;
        });
        // The picker's answer is simulated as RESULT_OK carrying the file's uri.
        shadowOf(activity).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Asking for layout lets the preview be sized once the picture has loaded.
        activity.getWindow().getDecorView().requestLayout();
        View photo = activity.findViewById(R.id.jb);
        // Ends when jb has been given a width, meaning the picture loaded, or when a toast
        // appears, which is how a refused file ends the wait.
        PickedImages.waitUntil(() -> photo.getLayoutParams().width > 0 || ShadowToast.getLatestToast() != null);
    }

    /**
     * A solid-colour picture 600 px wide; JPEG is lossy even at quality 100, so count() uses
     * thresholds rather than exact colours.
     */
    private static File picture(String name, int color, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Shows option tab i and returns its row view. */
    private static <T extends View> T tab(Activity activity, int i, Class<T> type) {
        ViewPager2 pager = activity.findViewById(R.id.os);
        pager.setCurrentItem(i, false);
        ShadowLooper.idleMainLooper();
        T found = find(pager, type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that only accepts shown views, so a row kept on a page that isn't
        // current is never returned.
        if (type.isInstance(view) && view.isShown()) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void enterText(Activity activity, String text) {
        // The row's label opens an AlertDialog; the text goes into its er field and the positive
        // button applies it.
        tab(activity, 0, TextRowView.class).label.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.er)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void chooseCustomColor(Activity activity, String hex) {
        // addButton opens a ColorPickerDialog; a hex value such as "#FFFF0000" is opaque red,
        // applied by the positive button.
        tab(activity, 1, ColorRowView.class).addButton.performClick();
        ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        dialog.hexValueField.setText(hex);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap save(Activity activity) throws InterruptedException {
        // Cleared so a file from an earlier save is never decoded; if no insert happens,
        // saved.getPath() throws NullPointerException.
        MediaStoreStandIn.saved = null;
        activity.findViewById(R.id.ka).performClick();
        // The save counts as finished once the latest toast's text equals R.string.k3.
        PickedImages.waitUntil(() -> activity.getString(R.string.k3).equals(ShadowToast.getTextOfLatestToast()));
        return BitmapFactory.decodeFile(MediaStoreStandIn.saved.getPath());
    }

    private static int count(Bitmap bitmap, boolean red) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // For example 255,0,0 counts as red, and a JPEG-shifted 250,10,5 still does;
                // 240,240,240 counts as white.
                boolean isRed = Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90;
                boolean isWhite = Color.red(c) > 235 && Color.green(c) > 235 && Color.blue(c) > 235;
                if (red ? isRed : isWhite) n++;
            }
        }
        return n;
    }

    /** Pick, set text, red, size and opacity; the preview and the saved JPEG show it; share. */
    @Test
    public void watermarkPickEditSaveShare() throws Exception {
        WatermarkActivity activity = openAndPick(picture("white.jpg", Color.WHITE, 400));
        enterText(activity, "TOFU");
        chooseCustomColor(activity, "#FFFF0000");
        // Size is set to 1 and opacity to 255, full opacity, so the text is drawn solid.
        tab(activity, 2, SizeSliderView.class).slider.setValue(1f);
        tab(activity, 3, AlphaSliderView.class).slider.setValue(255f);

        // The preview ov is drawn into a bitmap of its own size to check that red text shows on
        // screen.
        View preview = activity.findViewById(R.id.ov);
        Bitmap shown = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(shown));
        assertTrue("preview text", count(shown, true) > 0);
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // A screenshot of the whole window is written for viewing; no assertion depends on it.
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/watermark-picked.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap saved = save(activity);
        // A width of 600 matches the source picture, so the export keeps the picture's own size.
        assertEquals(600, saved.getWidth());
        int pixels = saved.getWidth() * saved.getHeight();
        int red = count(saved, true);
        // For the 600 x 400 picture, 240000 pixels: more than 2400 must be red (1%) and more than
        // 120000 white (half).
        assertTrue("red text " + red, red > pixels / 100);
        assertTrue("white elsewhere", count(saved, false) > pixels / 2);

        shadowOf(activity).clearNextStartedActivities();
        // A ResolveInfo is registered for ACTION_CHOOSER so the chooser intent resolves in the
        // shadow package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), new ResolveInfo());
        activity.findViewById(R.id.ld).performClick();
        PickedImages.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser's EXTRA_INTENT; its stream uri must come from
        // the app's file provider and name the export file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welsavex.tofuknife.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("IMG_PICTURE_WATERMARK.jpg"));

        // Another picture is shared as itself, not as the first picture's export.
        View photo = activity.findViewById(R.id.jb);
        // The second picture is 300 px high instead of 400 at the same width, so the preview
        // height changes once it has loaded.
        int firstHeight = photo.getLayoutParams().height;
        pick(activity, picture("black.jpg", Color.BLACK, 300));
        PickedImages.waitUntil(() -> photo.getLayoutParams().height != firstHeight);
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.ld).performClick();
        PickedImages.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A share of the black picture writes a new export to the same cache path, so zero white
        // pixels shows the file came from the second picture, not the first.
        Bitmap exported = BitmapFactory.decodeFile(new File(activity.getCacheDir(), "Watermark/IMG_PICTURE_WATERMARK.jpg").getPath());
        assertEquals(0, count(exported, false));
    }

    /** Opacity 0 draws nothing; the text is kept for the next start; an unreadable pick is refused. */
    @Test
    public void opacityTextKeptAndUnreadablePicture() throws Exception {
        WatermarkActivity activity = openAndPick(picture("white.jpg", Color.WHITE, 400));
        enterText(activity, "KEEP");
        chooseCustomColor(activity, "#FFFF0000");
        // Opacity 0, with red text still set, must leave the export without any red pixel.
        tab(activity, 3, AlphaSliderView.class).slider.setValue(0f);
        Bitmap saved = save(activity);
        assertEquals(0, count(saved, true));
        // Every pixel of the saved white picture must still count as white.
        assertEquals(saved.getWidth() * saved.getHeight(), count(saved, false));

        // Text bytes under a .jpg name cannot be decoded as a picture.
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(notAPicture)) {
            out.write("not a picture".getBytes());
        }
        WatermarkActivity next = openAndPick(notAPicture);
        // A new activity instance still shows "KEEP", so the text outlives the earlier screen.
        assertEquals("KEEP", tab(next, 0, TextRowView.class).label.getText().toString());
        // The refused pick must end with the R.string.kl toast.
        assertEquals(next.getString(R.string.kl), ShadowToast.getTextOfLatestToast());
    }
}
