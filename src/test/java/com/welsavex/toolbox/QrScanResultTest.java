/*
 * Covers the scanning paths: the camera screen, a picked picture, the result screen, the scan
 * history with its detail screen, and content-type detection. Each test builds activities from the
 * intents the previous step started, awaited through awaitStarted, so the chain from camera or
 * picker to result, history and detail follows the app's own navigation. Stored scans are counted
 * with QrTestSupport.stored, and texts with a System.nanoTime suffix keep the records of different
 * runs apart. Permissions are granted in setUp so permission checks never block a start.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.QrTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.QrContentType;
import com.welsavex.qrcode.activity.QRCodeResultActivity;
import com.welsavex.qrcode.activity.ScanQRCodeActivity;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.qrcode.activity.QRCodeActivity;
import com.welsavex.toolbox.module.qrcode.activity.QRCodeDetailActivity;
import com.welsavex.toolbox.module.qrcode.activity.ScanHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Scanning: the camera scanner, the result screen, the history and its detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanResultTest {
    /**
     * Application context, fetched again before every test; its shadow queues started activities
     * and services.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Polls until an activity start is queued, then asserts its explicit component if a class is
     * given; passing null accepts an implicit intent such as a content picker. The array keeps the
     * value from the successful poll, because each poll removes it from the queue.
     */
    private Intent awaitStarted(Class<? extends Activity> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        if (type != null) {
            assertEquals(type.getName(), next[0].getComponent().getClassName());
        }
        return next[0];
    }

    /**
     * Measures and lays out the list at a fixed 720x1280 px so RecyclerView creates child views
     * for its visible rows without a window, then returns the row whose content_tv matches. It
     * returns null when no laid-out row matches, which covers both a deleted item and one off
     * screen. Because layout is redone on every call, the result reflects the adapter's latest
     * data.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.content_tv);
            // contentEquals compares against the CharSequence directly, so a spanned text still
            // matches its plain string.
            if (text.contentEquals(content.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The camera scanner (its stand-in's still image) vibrates and opens the result. */
    @Test
    public void cameraScannerOpensResult() throws Exception {
        File picture = QrTestSupport.qrPicture("https://example.org/camera");
        // The scanner reads its camera image from this system property; it is cleared in finally
        // so later tests don't pick it up.
        System.setProperty("qrcode.camera.image", picture.getPath());
        try {
            ActivityController<ScanQRCodeActivity> scanner =
                    Robolectric.buildActivity(ScanQRCodeActivity.class).setup();
            Intent result = awaitStarted(QRCodeResultActivity.class);
            // The decoded text is handed to the result screen in the DATA extra.
            assertEquals("https://example.org/camera", result.getStringExtra("DATA"));
            // A successful scan vibrates for 200 ms, as recorded by the shadow Vibrator.
            assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            assertTrue(scanner.get().isFinishing());
        } finally {
            System.clearProperty("qrcode.camera.image");
        }
    }

    /** A picked picture is decoded, shown, stored, listed, then deleted. */
    @Test
    public void pickedPictureIsShownStoredListedAndDeleted() throws Exception {
        // The nanoTime suffix makes the text unique, so the stored count and the row lookup can't
        // match records left by other tests.
        String text = "Scan " + System.nanoTime();
        QRCodeActivity hub = Robolectric.buildActivity(QRCodeActivity.class,
                HomeRows.tap(HomeRows.startHome(), R.string.app_qrcode)).setup().get();
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.pick_file));
        Intent pick = awaitStarted(null);
        shadowOf(hub).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(QrTestSupport.qrPicture(text))));
        Intent shown = awaitStarted(QRCodeResultActivity.class);
        QRCodeResultActivity result = Robolectric.buildActivity(QRCodeResultActivity.class, shown).setup().get();
        assertEquals(text, ((TextView) result.findViewById(R.id.content_tv)).getText().toString());
        // The result is stored in the background; the count is polled until it is above zero.
        waitFor(() -> QrTestSupport.stored(text) > 0);

        hub.onOptionsItemSelected(new RoboMenuItem(R.id.history));
        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class,
                awaitStarted(ScanHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor(() -> row(list, text) != null);
        // The row's action button copies its text to the clipboard.
        row(list, text).findViewById(R.id.action_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row(list, text).performClick();
        Intent open = awaitStarted(QRCodeDetailActivity.class);
        QRCodeDetailActivity detail = Robolectric.buildActivity(QRCodeDetailActivity.class, open).setup().get();
        assertEquals(text, ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());
        // Delete removes the record and finishes the detail screen with RESULT_OK. Robolectric
        // doesn't deliver that result by itself, so the test passes it to the history screen,
        // which then drops the row; the stored count must then be 0.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(history).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        waitFor(() -> row(list, text) == null);
        assertEquals(0, QrTestSupport.stored(text));
    }

    /** A Wi-Fi result reads as its parts; copy, join; a link opens in the browser. */
    @Test
    public void resultScreenActions() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on in the shadow manager before the result screen opens, so the join
        // action runs with Wi-Fi enabled.
        wifi.setWifiEnabled(true);
        Intent intent = new Intent(app, QRCodeResultActivity.class)
                .putExtra("DATA", "WIFI:T:WPA;S:Home;P:secret;;").putExtra("DO_NOT_SAVE", true);
        QRCodeResultActivity result = Robolectric.buildActivity(QRCodeResultActivity.class, intent).setup().get();
        // The screen shows a Wi-Fi payload as labelled lines, while copying (checked below) yields
        // the raw payload.
        assertEquals("Network: Home\nPassword: secret\nSecurity: WPA",
                ((TextView) result.findViewById(R.id.content_tv)).getText().toString());
        result.findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.vv_copy_success), ShadowToast.getTextOfLatestToast());
        TextView join = result.findViewById(R.id.action_btn);
        assertEquals(app.getString(R.string.qr_connect_to_network), join.getText().toString());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Joining doesn't start an activity; it is detected as one more network callback
        // registered with ConnectivityManager than before the click.
        int requests = shadowOf(connectivity).getNetworkCallbacks().size();
        join.performClick();
        assertEquals(requests + 1, shadowOf(connectivity).getNetworkCallbacks().size());

        String link = "https://example.org/bar38?q=link&n=2";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Registers a handler for the link so the open action finds an activity to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, new android.content.pm.ResolveInfo());
        result = Robolectric.buildActivity(QRCodeResultActivity.class, new Intent(app, QRCodeResultActivity.class)
                .putExtra("DATA", link).putExtra("DO_NOT_SAVE", true)).setup().get();
        // OPEN sits below the text's last line, not over it.
        TextView text = result.findViewById(R.id.content_tv);
        int[] textAt = new int[2];
        int[] openAt = new int[2];
        text.getLocationInWindow(textAt);
        result.findViewById(R.id.action_btn).getLocationInWindow(openAt);
        // Bottom of the text's last line in window coordinates: view top plus top padding plus the
        // layout's last line bottom. For example, a top of 100, padding of 16 and a line bottom of
        // 60 give 176, so OPEN's top must be at least 176.
        int lastLineBottom = textAt[1] + text.getTotalPaddingTop() + text.getLayout().getLineBottom(text.getLineCount() - 1);
        assertTrue(lastLineBottom + " > " + openAt[1], lastLineBottom <= openAt[1]);
        result.findViewById(R.id.action_btn).performClick();
        assertEquals(view.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /** The content type by text: a link, a Wi-Fi code, anything else is text. */
    @Test
    public void contentTypes() {
        assertEquals(2, QrContentType.forContent("https://example.org/a?b=1").id);
        // A WIFI payload with an empty T field gets id 3, but one naming WPA without a P field
        // gets id 1 like plain text, so the type depends on more than the WIFI: prefix.
        assertEquals(3, QrContentType.forContent("WIFI:T:;S:Cafe;;").id);
        assertEquals(1, QrContentType.forContent("WIFI:T:WPA;S:Cafe;;").id);
        assertEquals(1, QrContentType.forContent("hello").id);
        assertNotNull(QrContentType.forContent("hello").getLabel());
    }
}
