/*
 * Drives the QR hub through Robolectric: each test opens the hub from a home-screen row tap, moves
 * the view pager to a tab, clicks its views and checks which activity, service, dialog, toast or
 * saved file follows. openHub, showTab and nextStarted form the shared path, and setUp grants
 * camera and storage permissions first so permission checks pass without prompts. Generated codes
 * are verified by decoding either the preview bitmap or the PNG written into the gallery directory
 * that QrTestSupport installs. Work that finishes on background threads is awaited with waitFor
 * instead of being asserted at once.
 */
package com.welsavex.toolbox;

import static com.welsavex.toolbox.QrTestSupport.decode;
import static com.welsavex.toolbox.QrTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.welsavex.base.WifiNetworkConfig;
import com.welsavex.base.WifiQrCodec;
import com.welsavex.qrcode.activity.ScanQRCodeActivity;
import com.welsavex.qrcode.service.ImageCaptureService;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.qrcode.activity.QRCodeActivity;
import com.welsavex.toolbox.module.qrcode.activity.ScanHistoryActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The QR hub and its generator, Wi-Fi and scanner tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QrCodeToolsTest {
    /**
     * Application context from Robolectric, fetched again before every test; its shadow records
     * the activities and services the code under test starts.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so the hub's permission checks take the granted
        // branch and go on to start the next screen instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Enters the hub with the intent produced by tapping the QR row on the home screen, the same
     * route the app takes. Idling the main looper afterwards lets posted setup work, such as
     * attaching fragments, finish before callers look up views.
     */
    private static QRCodeActivity openHub() {
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_qrcode);
        QRCodeActivity hub = Robolectric.buildActivity(QRCodeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return hub;
    }

    /**
     * ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item position, so position
     * 2 is looked up as "f2". The jump is made without smooth scrolling and the looper is idled so
     * the fragment is attached before the lookup; otherwise the lookup could return null.
     */
    private static Fragment showTab(QRCodeActivity hub, int position) {
        ((ViewPager2) hub.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
        return hub.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The next activity started, once the permission check (a background task) is done. */
    private Intent nextIntent() throws InterruptedException {
        // A one-element array lets the lambda store the intent it polls, because a lambda may only
        // capture effectively final locals.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent from the shadow's queue, so the value from the
        // successful poll has to be kept rather than fetched again.
        waitFor(() -> (intent[0] = shadowOf(app).getNextStartedActivity()) != null);
        return intent[0];
    }

    /**
     * Returns the class name for an explicit intent, or the action for an implicit one; a content
     * picker, for example, yields ACTION_GET_CONTENT. This lets one assertion form cover both
     * kinds of start.
     */
    private String nextStarted() throws InterruptedException {
        Intent intent = nextIntent();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The hub's tabs and menu. */
    @Test
    public void hubTabsAndMenu() throws Exception {
        QRCodeActivity hub = openHub();
        TabLayout tabs = hub.findViewById(R.id.tab_layout);
        // Three tabs; index 2 is the scanner tab, matched by its English label.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Scanner", tabs.getTabAt(2).getText().toString());
        // Menu actions are triggered by handing the activity a fake menu item with the item's id,
        // so no menu has to be inflated or shown.
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.scan_qr_code));
        assertEquals(ScanQRCodeActivity.class.getName(), nextStarted());
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.history));
        assertEquals(ScanHistoryActivity.class.getName(), nextStarted());
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.pick_file));
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted());
        // Feedback opens a dialog fragment rather than an activity, so the looper is idled and the
        // fragment is looked up by its tag.
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.feedback));
        ShadowLooper.idleMainLooper();
        assertNotNull(hub.getSupportFragmentManager().findFragmentByTag("ContactUsDialogFragment"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.toolbox.qrcode"));
        // The rate action starts only if something resolves the market intent, so a ResolveInfo is
        // registered to make the package manager report a handler.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new android.content.pm.ResolveInfo());
        hub.onOptionsItemSelected(new RoboMenuItem(R.id.rate_us));
        assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /** Typed text becomes a QR code, which is saved to the gallery. */
    @Test
    public void generatorMakesAndSavesQrCode() throws Exception {
        // Directory that saved images land in; the file count read from it later shows that
        // exactly one image was written.
        File gallery = QrTestSupport.installGallery();
        QRCodeActivity hub = openHub();
        Fragment generator = showTab(hub, 0);
        // Tapping the content field opens an edit dialog fragment; idling lets its dialog be
        // created before it is read.
        generator.requireView().findViewById(R.id.content_value_tv).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment editor = (DialogFragment) generator.getParentFragmentManager()
                .findFragmentByTag("ContentEditDialogFragment");
        AlertDialog dialog = (AlertDialog) editor.getDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("https://example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImageView qr = generator.requireView().findViewById(R.id.qr_code_iv);
        // The QR bitmap is rendered off the main thread, so the check waits until the ImageView
        // holds a BitmapDrawable before decoding it.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        assertEquals("https://example.org", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // A logo picked and cropped (uCrop's stand-in) goes in the middle; the code still reads.
        generator.requireView().findViewById(R.id.logo_chip).performClick();
        // The logo chip starts an image picker; the test answers it with a photo file URI as if
        // the user had chosen it, and nextIntent waits for the picker to be started.
        shadowOf(hub).receiveResult(nextIntent(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(QrTestSupport.photo())));
        // After the pick the hub starts the crop activity; building that activity from the same
        // intent and passing its result code and intent back to the hub replays the crop round
        // trip.
        Intent crop = shadowOf(app).getNextStartedActivity();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(hub).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Chip logo = generator.requireView().findViewById(R.id.logo_chip);
        // The chip's close icon appears once a logo is applied, which serves as the signal that
        // the re-render with the logo is done.
        waitFor(logo::isCloseIconVisible);
        assertEquals("https://example.org", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // Background alpha 200 (the picker's first slider): the preview and the saved PNG both keep it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the chip's 1 s tap throttle
        generator.requireView().findViewById(R.id.background_color_chip).performClick();
        ShadowLooper.idleMainLooper();
        // The colour picker is a dialog fragment tagged BACKGROUND_COLOR_PICKER in the parent
        // fragment manager.
        AlertDialog picker = (AlertDialog) ((DialogFragment) generator.getParentFragmentManager()
                .findFragmentByTag("BACKGROUND_COLOR_PICKER")).getDialog();
        // Progress 200 on that slider asks for a background alpha of 200 out of 255.
        PickedImages.find(picker.getWindow().getDecorView(), SeekBar.class).setProgress(200);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The preview is re-rendered in the background, so the check polls the alpha of pixel
        // (0,0) until it reaches 200.
        waitFor(() -> Color.alpha(((BitmapDrawable) qr.getDrawable()).getBitmap().getPixel(0, 0)) == 200);

        TextView export = generator.requireView().findViewById(R.id.export_btn);
        // With content set, the export button carries the save-as-image label; with no content the
        // same click reads the clipboard instead (see emptyInputsAreRefused), so the label is
        // checked before clicking.
        assertEquals(hub.getString(R.string.qr_save_as_image), export.getText().toString());
        export.performClick();
        // Saving ends with the saved-to-gallery toast, so waiting for that text marks the file as
        // written.
        waitFor(() -> hub.getString(R.string.vv_saved_to_gallery).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        assertEquals("https://example.org", decode(saved[0]));
        // PNG keeps the alpha channel, so the saved file's corner pixel must still have alpha 200.
        assertEquals(200, Color.alpha(BitmapFactory.decodeFile(saved[0].getPath()).getPixel(0, 0)));
    }

    /** SSID, password and auth type make a Wi-Fi QR code; saved as PNG. */
    @Test
    public void wifiQrCodeRoundTrips() throws Exception {
        File gallery = QrTestSupport.installGallery();
        QRCodeActivity hub = openHub();
        Fragment wifi = showTab(hub, 1);
        ((EditText) wifi.requireView().findViewById(R.id.ssid_et)).setText("Home");
        ((EditText) wifi.requireView().findViewById(R.id.password_et)).setText("p;ss");
        wifi.requireView().findViewById(R.id.save_as_image_btn).performClick();
        waitFor(() -> hub.getString(R.string.vv_saved_to_gallery).equals(ShadowToast.getTextOfLatestToast()));
        String payload = decode(gallery.listFiles()[0]);
        // No security type was chosen, yet the payload says T:WPA, so WPA is the default. The Java
        // literal "\\;" is a backslash followed by ';', the escaped form of the password's
        // semicolon.
        assertEquals("WIFI:T:WPA;S:Home;P:p\\;ss;;", payload);
        // Decoding through WifiQrCodec undoes the escape and returns "p;ss"; encryptionType 1 is
        // the value the codec gives for this payload.
        WifiNetworkConfig config = WifiQrCodec.decode(payload);
        assertEquals("Home", config.ssid);
        assertEquals("p;ss", config.password);
        assertEquals(1, config.encryptionType);
    }

    /** The scanner tab starts the camera, picture and screen scans. */
    @Test
    public void scannerTabStartsScans() throws Exception {
        QRCodeActivity hub = openHub();
        Fragment scanner = showTab(hub, 2);
        scanner.requireView().findViewById(R.id.scan_camera_layout).performClick();
        assertEquals(ScanQRCodeActivity.class.getName(), nextStarted());
        scanner.requireView().findViewById(R.id.scan_picture_layout).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted());
        scanner.requireView().findViewById(R.id.scan_screen_layout).performClick();
        // The screen scan starts a service, not an activity, so the next started service is read
        // instead.
        assertEquals(ImageCaptureService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Rules: an empty clipboard pastes nothing; a Wi-Fi code needs a name and a WPA password. */
    @Test
    public void emptyInputsAreRefused() {
        QRCodeActivity hub = openHub();
        Fragment generator = showTab(hub, 0);
        // Nothing has been typed, so export takes the clipboard path; the clipboard is empty, and
        // the result is a toast with no dialog. These toasts are checked without waiting, so the
        // refusals happen synchronously.
        generator.requireView().findViewById(R.id.export_btn).performClick();
        assertEquals(hub.getString(R.string.qr_clipboard_is_empty), ShadowToast.getTextOfLatestToast());
        Fragment wifi = showTab(hub, 1);
        wifi.requireView().findViewById(R.id.save_as_image_btn).performClick();
        // An empty network name is refused first, with the name hint as the toast.
        assertEquals(hub.getString(R.string.qr_wifi_network_name_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) wifi.requireView().findViewById(R.id.ssid_et)).setText("Home");
        wifi.requireView().findViewById(R.id.save_as_image_btn).performClick();
        // With a name but no password under the default WPA type, the save is refused with the
        // password hint.
        assertEquals(hub.getString(R.string.qr_password_hint), ShadowToast.getTextOfLatestToast());
    }
}
