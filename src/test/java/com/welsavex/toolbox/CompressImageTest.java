/*
 * Robolectric tests of the image compressor, run with native graphics so pictures are really
 * encoded and decoded. Each test writes a picture under DCIM, opens the compressor from the home
 * screen, picks the picture through PickedImages with its MediaStoreProvider installed, and waits
 * for the size options to appear. The first test checks the three scaled copies in the cache
 * folder, saving the chosen copy to shared Pictures storage, and sharing another one through a
 * content URI; the second checks that PNG and WebP keep their format and that an 80 by 80 picture
 * is refused.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.PickedImages.pick;
import static com.welsavex.toolbox.PickedImages.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.compress.activity.CompressImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompressImageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
    /**
     * Folder in the app cache where the scaled copies appear as IMG_1, IMG_2 and IMG_3 with the
     * source's extension.
     */
    private final File copies = new File(app.getCacheDir(), "Compressor");

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installed before each test, ahead of any pick.
        PickedImages.MediaStoreProvider.install();
    }

    private CompressImageActivity openAndPick(File picture) throws Exception {
        Intent start = HomeRows.tap(HomeRows.startHome(), R.string.app_compress);
        CompressImageActivity activity = Robolectric.buildActivity(CompressImageActivity.class, start).setup().get();
        activity.findViewById(R.id.mc).performClick();
        pick(activity, Uri.fromFile(picture));
        return activity;
    }

    private static int[] size(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read, so width and height come back without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    @Test
    public void writesThreeSmallerCopiesSavesTheChosenOneAndSharesIt() throws Exception {
        File picture = PickedImages.write(new File(dcim, "big.jpg"), 400, 300, Bitmap.CompressFormat.JPEG, null, null);
        CompressImageActivity activity = openAndPick(picture);
        waitUntil(() -> activity.findViewById(R.id.iv) != null);
        // Here each copy is the original divided by one more than its number: 400 × 300 halves to
        // 200 × 150, a third gives 133 × 100 with 133.3 cut down, and a quarter gives 100 × 75.
        assertArrayEquals(new int[]{200, 150}, size(new File(copies, "IMG_1.jpg")));
        assertArrayEquals(new int[]{133, 100}, size(new File(copies, "IMG_2.jpg")));
        assertArrayEquals(new int[]{100, 75}, size(new File(copies, "IMG_3.jpg")));
        RadioGroup sizes = activity.findViewById(R.id.iv);
        // Option labels and the original's label both start with width × height, followed by a
        // comma and further text.
        assertTrue(((TextView) sizes.getChildAt(0)).getText().toString().startsWith("200 × 150, "));
        assertTrue(((TextView) activity.findViewById(R.id.hr)).getText().toString().startsWith("400 × 300, "));

        activity.findViewById(R.id.ka).performClick();
        waitUntil(() -> activity.getString(R.string.k4).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/TofuKnife/Compressor").listFiles();
        // With no other option checked, the saved file holds the same bytes as IMG_1, the first
        // option.
        assertArrayEquals(Files.readAllBytes(new File(copies, "IMG_1.jpg").toPath()), Files.readAllBytes(saved[0].toPath()));

        // An app that takes shared pictures stands in for the system share sheet.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, filter);
        // After checking the option whose view id is 2, sharing sends IMG_3's bytes.
        sizes.check(2);
        activity.findViewById(R.id.ld).performClick();
        // The started intent is the chooser; the ACTION_SEND it wraps sits in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI, read back through the content resolver, gives other apps the cached copy
        // without a file path.
        assertEquals("content", shared.getScheme());
        assertArrayEquals(Files.readAllBytes(new File(copies, "IMG_3.jpg").toPath()),
                readAll(app.getContentResolver().openInputStream(shared)));
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        // try-with-resources on the parameter closes the stream even if reading fails.
        try (in) {
            return in.readAllBytes();
        }
    }

    @Test
    public void pngAndWebpKeepTheirFormatAndASmallPictureIsRefused() throws Exception {
        File png = PickedImages.write(new File(dcim, "chart.png"), 300, 200, Bitmap.CompressFormat.PNG, null, null);
        CompressImageActivity first = openAndPick(png);
        waitUntil(() -> first.findViewById(R.id.iv) != null);
        // Here 300 × 200 halves to 150 × 100 for IMG_1.
        assertArrayEquals(new int[]{150, 100}, size(new File(copies, "IMG_1.png")));
        // PNG files start with byte 0x89 and "PNG"; reading as ISO-8859-1 maps each byte to one
        // char, so the check works on a string.
        assertTrue(new String(Files.readAllBytes(new File(copies, "IMG_3.png").toPath()), "ISO-8859-1").startsWith("\u0089PNG"));

        File webp = PickedImages.write(new File(dcim, "photo.webp"), 300, 200, Bitmap.CompressFormat.WEBP, null, null);
        CompressImageActivity second = openAndPick(webp);
        waitUntil(() -> second.findViewById(R.id.iv) != null);
        // WebP files are RIFF containers, so this copy kept the WebP format.
        assertTrue(new String(Files.readAllBytes(new File(copies, "IMG_2.webp").toPath()), "ISO-8859-1").startsWith("RIFF"));

        File small = PickedImages.write(new File(dcim, "icon.jpg"), 80, 80, Bitmap.CompressFormat.JPEG, null, null);
        CompressImageActivity third = openAndPick(small);
        // The 80 × 80 picture yields the "File too small." toast and no size options.
        waitUntil(() -> "File too small.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(third.findViewById(R.id.iv));
    }
}
