/*
 * Runs the screen-scan flow end to end: starting ImageCaptureService opens ImageCaptureActivity,
 * which asks for projection consent, and the consent result, carrying a proxy IMediaProjection,
 * leads to ScanQRCodeService running in the foreground. ScreenFrames, installed as the ImageReader
 * shadow, remembers the reader's Surface and returns the bitmap in its static screen field as each
 * acquired image, so posting to that surface makes the scanner read a screen drawn by the test.
 * ScreenQrScanner is a shared singleton, so tearDown destroys it and clears the screen, keeping
 * each test independent. The result notification on channel scan_result is checked for its copy
 * and open actions and its tap target.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.QrTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.TextView;

import com.welsavex.base.QrCodeGenerator;
import com.welsavex.base.ScanResultNotifier;
import com.welsavex.base.ScreenQrScanner;
import com.welsavex.qrcode.activity.ImageCaptureActivity;
import com.welsavex.qrcode.activity.QRCodeResultOnScreenActivity;
import com.welsavex.qrcode.service.ImageCaptureService;
import com.welsavex.qrcode.service.ScanQRCodeService;
import com.welsavex.tofuknife.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

/**
 * The on-screen scan and its result notification. Robolectric gives no screen
 * capture: the system's media projection is stood in for by a projection token handed over with
 * the consent, and the frames of the scanner's virtual display, which Robolectric's image reader
 * leaves empty, by what the test puts on the screen (ScreenFrames).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = QrScreenScanTest.ScreenFrames.class)
public class QrScreenScanTest {
    /**
     * Application context, fetched again before every test; its shadow records starts, stops and
     * notifications.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Destroying the singleton resets its scan state, and clearing screen makes the reader
        // return no frame; without this, a scan left over from one test would affect the next.
        ScreenQrScanner.destroy();
        ScreenFrames.screen = null;
    }

    /** The consent result: it carries a projection that stops (and tells so) when asked. */
    private static Intent consent() {
        // A plain Binder with the proxy attached under the IMediaProjection descriptor:
        // asInterface on this binder then returns the proxy itself, so code reading the binder
        // from the result extras gets the proxy.
        Binder binder = new Binder();
        IMediaProjectionCallback[] callback = new IMediaProjectionCallback[1];
        IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> {
                    // Dispatches on method name: start keeps the callback it receives, and stop
                    // calls onStop on it, so stopping the projection reports back to its owner.
                    switch (method.getName()) {
                        case "asBinder":
                            return binder;
                        case "start":
                            callback[0] = (IMediaProjectionCallback) args[0];
                            return null;
                        case "stop":
                            callback[0].onStop();
                            return null;
                        case "isValid":
                        case "canProjectVideo":
                            return true;
                        default:
                            // Any other method returns false for boolean, 0 for int and null
                            // otherwise, because returning null for a primitive return type would
                            // fail when unboxed.
                            Class<?> type = method.getReturnType();
                            return type == boolean.class ? false : type == int.class ? 0 : null;
                    }
                });
        binder.attachInterface(projection, IMediaProjection.Stub.DESCRIPTOR);
        Bundle extras = new Bundle();
        // The binder goes under the key named by MediaProjectionManager's constant, so code that
        // reads the projection from the consent result finds it there.
        extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
        return new Intent().putExtras(extras);
    }

    /** Starts the scan as the system does: capture service, consent screen, foreground service. */
    private ScanQRCodeService startScreenScan() {
        // startCommand(0, 1) passes flags 0 and start id 1; the opener starts the consent screen
        // and then stops itself, which the next line checks.
        ImageCaptureService opener = Robolectric.buildService(ImageCaptureService.class).create().startCommand(0, 1).get();
        assertTrue(shadowOf(opener).isStoppedBySelf());
        Intent consentScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageCaptureActivity.class.getName(), consentScreen.getComponent().getClassName());
        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class, consentScreen).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(capture).getNextStartedActivityForResult();
        // The consent request is started with request code 100.
        assertEquals(100, ask.requestCode);
        shadowOf(capture).receiveResult(ask.intent, Activity.RESULT_OK, consent());
        assertTrue(capture.isFinishing());
        // Clears queued activity starts so later checks, such as the assertNull after the second
        // start, only see starts that happen after this point.
        shadowOf(app).clearNextStartedActivities();
        Intent scan = shadowOf(app).getNextStartedService();
        // The consent result starts ScanQRCodeService; building it from that intent runs its
        // create and start callbacks as the system would.
        return Robolectric.buildService(ScanQRCodeService.class, scan).create().startCommand(0, 1).get();
    }

    /** The screen shows content and refreshes its virtual displays. */
    private void showOnScreen(Bitmap content) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        // A white bitmap at the real display size, with the content drawn 40 px from the left and
        // 80 px from the top, forms the whole screen the scanner sees.
        Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.WHITE);
        new Canvas(screen).drawBitmap(content, 40, 80, null);
        ScreenFrames.screen = screen;
        Surface surface = ScreenFrames.surface;
        // Posting an empty canvas to the scanner's reader surface signals a new frame, which makes
        // the scanner acquire an image and read screen. The surface exists only once the scanner
        // has asked its reader for it, so this has to run after the scan has started.
        surface.unlockCanvasAndPost(surface.lockCanvas(null));
    }

    /**
     * Returns the first posted notification on channel scan_result, or null if there is none.
     */
    private Notification resultNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("scan_result".equals(n.getChannelId())) {
                return n;
            }
        }
        return null;
    }

    /** Consent, the foreground service, a code on screen found; a second start only toasts. */
    @Test
    public void screenScanFindsCode() throws Exception {
        ScanQRCodeService service = startScreenScan();
        // The foreground notification uses id 10000 on channel scan_qr_code_status.
        assertEquals(10000, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("scan_qr_code_status", shadowOf(service).getLastForegroundNotification().getChannelId());

        // A second start while a scan is running (start id 2) only toasts; the null check below
        // shows that no consent screen is opened.
        Robolectric.buildService(ImageCaptureService.class).create().startCommand(0, 2);
        assertEquals(app.getString(R.string.qr_scanning_qr_code_on_screen), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A 240 px code of a link, drawn onto the screen and announced to the scanner.
        showOnScreen(QrCodeGenerator.createQrBitmap("https://example.org/screen", 240));
        waitFor(() -> resultNotification() != null);
        assertEquals(app.getString(R.string.qr_found_a_qr_code), ShadowToast.getTextOfLatestToast());
        // Once the code is found, the scanner's scanState reaches 3 and the scan service is
        // stopped.
        waitFor(() -> ScreenQrScanner.getInstance().scanState == 3);
        assertEquals(ScanQRCodeService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** No code within 5 s ends the scan with a toast; refused consent, another toast. */
    @Test
    public void screenScanWithoutCodeOrConsent() throws Exception {
        startScreenScan();
        // The screen stays unchanged, so no frame comes after the timer.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The timeout fires once five seconds of looper time have passed; the toast is awaited
        // because the outcome is posted from the scanner's work.
        waitFor(() -> app.getString(R.string.qr_no_qr_code_found).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(resultNotification());
        waitFor(() -> ScreenQrScanner.getInstance().scanState == 3);

        Robolectric.buildService(ImageCaptureService.class).create().startCommand(0, 2);
        // The second start runs the consent screen again because the previous scan has ended.
        ImageCaptureActivity capture = Robolectric.buildActivity(ImageCaptureActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, new Intent());
        assertEquals(app.getString(R.string.qr_need_record_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ScreenQrScanner.getInstance().scanState);
    }

    /** The result notification's actions copy and open; a tap shows the result. */
    @Test
    public void resultNotificationActions() throws Exception {
        String text = "https://example.org/n" + System.nanoTime();
        // Posts the notification directly, without running a scan.
        ScanResultNotifier.showScanResultNotification(app, text);
        Notification notification = resultNotification();
        // There are two actions, in this order: copy, then open in browser.
        assertEquals(2, notification.actions.length);
        assertEquals(app.getString(R.string.vv_copy), notification.actions[0].title.toString());
        assertEquals(app.getString(R.string.qr_open_in_browser), notification.actions[1].title.toString());

        // Sending the action's PendingIntent and idling the looper runs its handler; copying also
        // removes the notification, which the null check confirms.
        notification.actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(resultNotification());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        // Registers a handler for the link so the open action has an activity to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, new android.content.pm.ResolveInfo());
        notification.actions[1].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals(view.getData(), shadowOf(app).getNextStartedActivity().getData());

        // The intent wrapped in the notification's tap PendingIntent, used to build the screen a
        // tap would open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        QRCodeResultOnScreenActivity result = Robolectric.buildActivity(QRCodeResultOnScreenActivity.class, tap).setup().get();
        assertEquals(text, ((TextView) result.findViewById(R.id.content_tv)).getText().toString());
        // The scan is stored when posted; the result screen it opens doesn't store it again.
        waitFor(() -> QrTestSupport.stored(text) > 0);
        // A short pause gives a duplicate store time to happen before the count is checked to be
        // exactly 1.
        Thread.sleep(200);
        assertEquals(1, QrTestSupport.stored(text));
    }

    /**
     * The platform's frame source: Robolectric's image reader delivers no screen pixels, so the
     * frame the scanner's reader hands out holds what the test put on the screen.
     */
    @Implements(value = ImageReader.class, minSdk = 29, isInAndroidSdk = false, callNativeMethodsByDefault = true)
    public static class ScreenFrames extends ShadowNativeImageReader {
        /**
         * Set whenever the scanner's reader hands out its surface; volatile because the scanner's
         * threads and the test thread both use it.
         */
        static volatile Surface surface;
        /**
         * The frame served by the reader; while it is null, acquireLatestImage returns null,
         * meaning no frame.
         */
        static volatile Bitmap screen;

        @Implementation
        @Override
        protected Surface getSurface() {
            // Delegates to the native implementation and remembers the result so showOnScreen can
            // post to it.
            return surface = super.getSurface();
        }

        @Implementation
        protected Image acquireLatestImage() {
            // Reads the volatile field once, so the whole Image uses one bitmap even if the test
            // replaces screen meanwhile.
            Bitmap frame = screen;
            return frame == null ? null : new Image() {
                @Override public int getFormat() { return PixelFormat.RGBA_8888; }
                @Override public int getWidth() { return frame.getWidth(); }
                @Override public int getHeight() { return frame.getHeight(); }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public void close() { }
                @Override public Plane[] getPlanes() {
                    // A direct buffer of getByteCount bytes holds the pixels; an ARGB_8888 bitmap
                    // copies out as RGBA bytes, matching the declared RGBA_8888 format with a
                    // 4-byte pixel stride. For a width of 1080, getRowBytes is 4320. The rewind
                    // resets the position that the copy advanced, so readers start at byte 0.
                    ByteBuffer pixels = ByteBuffer.allocateDirect(frame.getByteCount());
                    frame.copyPixelsToBuffer(pixels);
                    pixels.rewind();
                    return new Plane[]{new Plane() {
                        @Override public int getRowStride() { return frame.getRowBytes(); }
                        @Override public int getPixelStride() { return 4; }
                        @Override public ByteBuffer getBuffer() { return pixels; }
                    }};
                }
            };
        }
    }
}
