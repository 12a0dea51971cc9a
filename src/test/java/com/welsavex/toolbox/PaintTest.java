/*
 * Robolectric test of the paint tool with native graphics, so strokes are really rasterised and
 * the saved JPEG's pixels can be checked. The test draws with synthetic touch events, undoes one
 * stroke, picks red on the colour dialog's three sliders, saves through the shadow content
 * resolver, clears after a confirm, and reopens paint to check that the stored colour is used.
 * Opening runs the main looper for a while, because the stored colour loads through the looper
 * after start.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lht.paintview.PaintView;
import com.welsavex.base.Preferences;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.paint.activity.PaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {

    /** Opens paint from its home row and waits for the stored pen colour to load (and past
     *  the colour button's 1 s click throttle). */
    private static PaintActivity open() throws InterruptedException {
        PaintActivity paint = Robolectric.buildActivity(PaintActivity.class,
                HomeRows.tap(HomeRows.startHome(), R.string.app_paint)).setup().get();
        // 20 rounds of a 10 ms sleep and 100 ms of looper time give about 2 s of looper time, past
        // the 1 s throttle.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return paint;
    }

    private static void stroke(View view, float y) {
        long t = SystemClock.uptimeMillis();
        // Down at x 20, move to 150, up at 280 along one y; the later pixel checks sample x 150 at
        // the same y, which lies on the line.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 280, y, 0));
    }

    private static void collectSeekBars(View view, List<SeekBar> out) {
        // Depth-first, so seek bars come out in layout order; the test takes the first three as
        // red, green and blue.
        if (view instanceof SeekBar) out.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectSeekBars(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Draw, undo, pick a colour (kept), save a JPEG, clear after the confirm. */
    @Test
    public void drawUndoPickSaveAndClear() throws Exception {
        // Storage permissions are granted up front so that saving is not held up by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PaintActivity paint = open();
        PaintView canvas = paint.findViewById(R.id.j0);
        View undo = paint.findViewById(R.id.oe);
        // Undo starts disabled with no strokes and becomes enabled after the first one.
        assertFalse(undo.isEnabled());
        stroke(canvas, 40);
        stroke(canvas, 80);
        // Each down-move-up sequence is expected to add one entry to the view's strokes list.
        assertEquals(2, canvas.strokes.size());
        assertTrue(undo.isEnabled());
        undo.performClick();
        assertEquals(1, canvas.strokes.size());

        // red from the picker's sliders, kept in preferences
        paint.findViewById(R.id.dd).performClick();
        ShadowLooper.idleMainLooper();
        List<SeekBar> channels = new ArrayList<>();
        collectSeekBars(ShadowDialog.getLatestDialog().getWindow().getDecorView(), channels);
        assertEquals(3, channels.size());
        // Progress values 255, 0 and 0 make pure red, which must equal Color.RED once the positive
        // button is clicked.
        channels.get(0).setProgress(255);
        channels.get(1).setProgress(0);
        channels.get(2).setProgress(0);
        clickPositive();
        assertEquals(Color.RED, Preferences.of("Paint").getInt("paint_color", 0));
        stroke(canvas, 120);

        // save: MediaStore's row gets the JPEG
        Uri row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1); // the first insert's row
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The JPEG written to that row is captured in memory rather than in a file.
        shadowOf(paint.getContentResolver()).registerOutputStream(row, jpeg);
        paint.onOptionsItemSelected(new RoboMenuItem(R.id.k9));
        DialogFragment shareDialog = null;
        // The share dialog appears after the save, so the test polls for it as the sign the save
        // has finished: up to 200 rounds of 10 ms.
        for (int i = 0; i < 200 && shareDialog == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            shareDialog = (DialogFragment) paint.getSupportFragmentManager().findFragmentByTag("SharePaintDialogFragment");
        }
        assertNotNull(shareDialog);
        // The first insert must carry this relative path in its values.
        assertEquals("Pictures/TofuKnife/Paint", shadowOf(paint.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        // Sampled at x 150: y 40 is the first stroke, which was kept; y 80 was undone and must
        // show the near-white background; y 120 was drawn after red was picked. Thresholds of 60
        // and 200 leave room for JPEG compression.
        int black = saved.getPixel(150, 40), undone = saved.getPixel(150, 80), red = saved.getPixel(150, 120);
        assertTrue(Color.red(black) < 60 && Color.green(black) < 60);
        assertTrue(Color.red(undone) > 200 && Color.green(undone) > 200 && Color.blue(undone) > 200);
        assertTrue(Color.red(red) > 200 && Color.green(red) < 60 && Color.blue(red) < 60);
        shareDialog.dismiss();

        // clear after the confirm
        paint.findViewById(R.id.d2).performClick();
        ShadowLooper.idleMainLooper();
        // Strokes are cleared only after the confirm dialog's positive button.
        clickPositive();
        assertEquals(0, canvas.strokes.size());
        assertFalse(undo.isEnabled());

        // the next start draws in the kept colour
        PaintView next = open().findViewById(R.id.j0);
        stroke(next, 40);
        // Dropping the old cache makes getDrawingCache render the view afresh, including the new
        // stroke.
        next.destroyDrawingCache();
        int pixel = next.getDrawingCache().getPixel(150, 40);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }
}
