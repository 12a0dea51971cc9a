/*
 * Drives web capture under Robolectric: text typed on UrlEditTextActivity or shared through
 * ACTION_SEND is parsed into links, the chosen link reaches WebViewCaptureActivity as the DATA
 * extra, and a save leaves one JPEG under Pictures/TofuKnife/WebCapture plus a media-scanner
 * broadcast. Work that finishes on other threads is awaited with waitFor, which pumps the paused
 * main looper between short real sleeps. The last test checks UrlParser on its own.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welsavex.base.UrlParser;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.capture.activity.UrlEditTextActivity;
import com.welsavex.toolbox.module.capture.activity.WebCaptureUrlImportActivity;
import com.welsavex.toolbox.module.capture.activity.WebViewCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * NATIVE graphics mode gives real drawing and bitmap decoding, which the first test needs to read
 * back the saved JPEG's size and type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebCaptureTest {

    /** Runs the main looper (and its clock) until the condition holds; Rx io work runs on real threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each moving the looper clock 50 ms and sleeping 10 ms, so a
        // condition gets about 10 s of looper time and 2 s of real time before the assertion below
        // fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            // idleFor runs tasks posted to the main thread, delayed ones included, up to the
            // advanced clock, so results posted by worker threads are handled here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void typedTextWithTwoLinksIsPickedAndTheWholePageSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_web_capture);
        // The controller is kept so the same screen can be recreated below.
        ActivityController<UrlEditTextActivity> screen = Robolectric.buildActivity(UrlEditTextActivity.class, next).setup();
        UrlEditTextActivity typed = screen.get();
        ((EditText) typed.findViewById(R.id.oi)).setText("Docs at 127.0.0.1:8080/a.html, mirror http://127.0.0.1:8081/b.html");
        // One link is typed without a scheme and the other with http, so two entries are expected.
        typed.findViewById(R.id.b0).performClick();
        waitFor(() -> typed.getSupportFragmentManager().findFragmentByTag("UrlListDialogFragment") != null);
        // Turned while the choice shows: the restored dialog still lists both links.
        UrlEditTextActivity edit = screen.recreate().get();
        // After recreate the fragment manager restores the dialog under the same tag, so the new
        // activity finds it with both entries.
        DialogFragment dialog = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("UrlListDialogFragment");
        ListView list = ((AlertDialog) dialog.getDialog()).getListView();
        assertEquals(2, list.getCount());
        // Entries keep the order they appear in the text, and the link typed with http stays as
        // written.
        assertEquals("http://127.0.0.1:8081/b.html", list.getItemAtPosition(1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals("https://127.0.0.1:8080/a.html", open.getStringExtra("DATA"));

        // The page is "served" by Robolectric's WebView shadow; it draws what Robolectric draws.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is mounted and permissions granted before setup, since the capture is written to
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewCaptureActivity capture = Robolectric.buildActivity(WebViewCaptureActivity.class, open).setup().get();
        WebView webView = capture.findViewById(R.id.ox);
        assertEquals("https://127.0.0.1:8080/a.html", shadowOf(webView).getLastLoadedUrl());
        // onPageFinished is called by hand, ahead of choosing menu item k9, so the activity has
        // seen the page finish before the save starts.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://127.0.0.1:8080/a.html");
        capture.onOptionsItemSelected(new RoboMenuItem(R.id.k9));

        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/TofuKnife/WebCapture");
        // The media-scanner broadcast marks the end of the save, so the folder is listed only
        // after it has been sent.
        waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The name is IMG_ then groups of four, two, two and six digits, ending in .jpg.
        assertTrue(saved[0].getName().matches("IMG_\\d{4}_\\d{2}_\\d{2}_\\d{6}\\.jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(saved[0])) {
            BitmapFactory.decodeStream(in, null, size);
        }
        assertEquals("image/jpeg", size.outMimeType);
        // The image matches the WebView's measured size, so the view is saved at one image pixel
        // per view pixel.
        assertEquals(webView.getMeasuredWidth(), size.outWidth);
        assertEquals(webView.getMeasuredHeight(), size.outHeight);
        Intent scan = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void tappingTheUrlScreenBackgroundSavesItsCapture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only write permission is granted here, unlike the first test, which also grants read.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UrlEditTextActivity edit = Robolectric.buildActivity(UrlEditTextActivity.class).setup().get();
        edit.findViewById(R.id.dk).performClick();
        // The toast with string k4 is the sign that the save has ended.
        waitFor(() -> edit.getString(R.string.k4).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/TofuKnife/WebCapture").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void sharedTextWithOneLinkOpensTheCaptureScreen() throws Exception {
        // setPackage limits resolution to this app, so the query below lists only its own
        // activities.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(Intent.EXTRA_TEXT, "Look: http://127.0.0.1:8080/page.html");
        String handler = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(send, 0).get(0).activityInfo.name;
        // The first match must be WebCaptureUrlImportActivity, so the manifest routes plain-text
        // shares there.
        assertEquals(WebCaptureUrlImportActivity.class.getName(), handler);
        WebCaptureUrlImportActivity share = Robolectric.buildActivity(WebCaptureUrlImportActivity.class, send).setup().get();
        waitFor(share::isFinishing);
        Intent open = shadowOf(share).getNextStartedActivity();
        assertEquals(WebViewCaptureActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/page.html", open.getStringExtra("DATA"));
        // The default false makes a missing close-icon extra fail the test.
        assertTrue(open.getBooleanExtra("SHOW_CLOSE_ICON", false));
    }

    @Test
    public void sharedTextWithoutLinkOnlyToasts() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "no links here, just words.");
        WebCaptureUrlImportActivity share = Robolectric.buildActivity(WebCaptureUrlImportActivity.class, send).setup().get();
        String expected = share.getString(R.string.ab);
        // Without a link the only result is the toast with string ab; no activity is started.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void urlParserFindsNoneOneOrSeveralLinksInOrderOnce() {
        assertEquals(Collections.emptyList(), UrlParser.parse("nothing to open"));
        // null gives an empty list rather than an exception.
        assertEquals(Collections.emptyList(), UrlParser.parse(null));
        assertEquals(Collections.singletonList("https://example.com/a?b=1"), UrlParser.parse("go https://example.com/a?b=1 now"));
        assertArrayEquals(new String[]{"example.org", "http://10.0.0.2:8080/x"},
                UrlParser.parse("example.org and http://10.0.0.2:8080/x and example.org").toArray());
    }
}
