/*
 * Robolectric tests of the pomodoro tool. A setup screen takes a task name and a minute count, and
 * its start button launches the timer screen with them. The timer's state is checked by drawing
 * its ring view into a bitmap and sampling one pixel before and after the countdown's end,
 * together with the keep-screen-on window flag. Setup values are stored and come back on the next
 * open; bad minute input is refused with an error on its TextInputLayout, and a blank name falls
 * back to a default string.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.pomodoro.activity.PomodoroEditActivity;
import com.welsavex.toolbox.module.pomodoro.activity.PomodoroTimerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PomodoroTest {

    /** Opens the setup from its home row and waits for the stored task to load. */
    private static PomodoroEditActivity openSetup() throws InterruptedException {
        PomodoroEditActivity setup = Robolectric.buildActivity(PomodoroEditActivity.class,
                HomeRows.tap(HomeRows.startHome(), R.string.app_pomodoro)).setup().get();
        EditText minutes = setup.findViewById(R.id.nk);
        // The minutes field stays empty until the stored task arrives, so its length shows that
        // loading is done; up to 100 rounds of 10 ms.
        for (int i = 0; i < 100 && minutes.length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return setup;
    }

    private static boolean keepsScreenOn(PomodoroTimerActivity timer) {
        return (timer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static int ringCenter(View ring) {
        Bitmap bitmap = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        // Sampled off centre, one eighth of the width to the right and one eighth of the height
        // up; for example, a 400x400 ring gives (250, 150). The asserts show that this point's
        // colour differs between running and finished.
        return bitmap.getPixel(ring.getWidth() / 2 + ring.getWidth() / 8, ring.getHeight() / 2 - ring.getHeight() / 8);
    }

    /** "Read", 1 minute, Start → the countdown ends after a minute; both are kept. */
    @Test
    public void setupStartsCountdownToItsEnd() throws Exception {
        PomodoroEditActivity setup = openSetup();
        // On a first open the name is string gp and the minutes are 25.
        assertEquals(setup.getString(R.string.gp), ((EditText) setup.findViewById(R.id.nt)).getText().toString());
        assertEquals("25", ((EditText) setup.findViewById(R.id.nk)).getText().toString());
        ((EditText) setup.findViewById(R.id.nt)).setText("Read");
        ((EditText) setup.findViewById(R.id.nk)).setText("1");
        setup.findViewById(R.id.mc).performClick();
        Intent start = shadowOf(setup).getNextStartedActivity();
        assertEquals(PomodoroTimerActivity.class.getName(), start.getComponent().getClassName());

        // The start Intent is replayed into a real timer build, so the name and minutes must
        // travel as its extras.
        PomodoroTimerActivity timer = Robolectric.buildActivity(PomodoroTimerActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Read", ((TextView) timer.findViewById(R.id.nw)).getText().toString());
        assertEquals("1 min", ((TextView) timer.findViewById(R.id.nm)).getText().toString());
        View ring = timer.findViewById(R.id.no);
        assertEquals(0xFF736768, ringCenter(ring));  // still to run
        assertTrue(keepsScreenOn(timer));

        // 61 s of looper time is one second more than the minute, so the countdown's end has
        // passed.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals(0xFFF4A27D, ringCenter(ring));  // the end state: the disc filled
        // The keep-screen-on flag is cleared once the countdown ends.
        assertTrue(!keepsScreenOn(timer));
        timer.findViewById(R.id.d9).performClick();
        assertTrue(timer.isFinishing());

        // A second setup screen reads back the name and minutes that were just used.
        PomodoroEditActivity again = openSetup();
        assertEquals("Read", ((EditText) again.findViewById(R.id.nt)).getText().toString());
        assertEquals("1", ((EditText) again.findViewById(R.id.nk)).getText().toString());
    }

    /** Minutes: empty, non-digits and too many digits are refused with an error; a blank name runs as the default. */
    @Test
    public void minutesRules() throws Exception {
        PomodoroEditActivity setup = openSetup();
        TextInputLayout minutes = setup.findViewById(R.id.nl);
        ((EditText) setup.findViewById(R.id.nk)).setText("");
        setup.findViewById(R.id.mc).performClick();
        // Empty minutes give error gv, while non-digits and too-long input both give gt.
        assertEquals(setup.getString(R.string.gv), minutes.getError().toString());
        assertNull(shadowOf(setup).getNextStartedActivity());

        ((EditText) setup.findViewById(R.id.nk)).setText("1.5");
        // Editing the text clears the error before the next click.
        assertNull(minutes.getError());
        setup.findViewById(R.id.mc).performClick();
        assertEquals(setup.getString(R.string.gt), minutes.getError().toString());
        assertNull(shadowOf(setup).getNextStartedActivity());

        ((EditText) setup.findViewById(R.id.nk)).setText("99999999999");
        setup.findViewById(R.id.mc).performClick();
        assertEquals(setup.getString(R.string.gt), minutes.getError().toString());
        assertNull(shadowOf(setup).getNextStartedActivity());

        ((EditText) setup.findViewById(R.id.nt)).setText("");
        ((EditText) setup.findViewById(R.id.nk)).setText("5");
        setup.findViewById(R.id.mc).performClick();
        PomodoroTimerActivity timer = Robolectric.buildActivity(PomodoroTimerActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // A blank name still starts the timer, which shows string gx in its place.
        assertEquals(setup.getString(R.string.gx), ((TextView) timer.findViewById(R.id.nw)).getText().toString());
    }
}
