/*
 * Robolectric tests that open several small tool screens from the intents that home-screen row
 * taps produce, then drive their views directly by selecting tabs and clicking. Each activity is
 * built with buildActivity(...).setup(), so it is created, started and resumed before any view
 * lookup. Work the screens post to the main thread only runs when a test idles the main looper,
 * which is why the looper is idled after selections and clicks. The screen checker test follows
 * the intro to CheckerActivity by taking the recorded next intent and building that activity
 * itself. The vibration test reads duration and state from the vibrator's shadow.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.activity.MainActivity;
import com.welsavex.toolbox.activity.ShortcutSettingActivity;
import com.welsavex.toolbox.module.code.activity.CodeActivity;
import com.welsavex.toolbox.module.picture.activity.PictureActivity;
import com.welsavex.toolbox.module.screen_checker.CSMainActivity;
import com.welsavex.toolbox.module.screen_checker.CheckerActivity;
import com.welsavex.toolbox.module.typing_board.TypingBoardActivity;
import com.welsavex.toolbox.module.vibrate.VibrateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmallToolsTest {

    /**
     * Each call starts a new MainActivity, so every row tap happens on a fresh home screen; the
     * returned intent is what the tool screen is then built from.
     */
    private static Intent fromHome(int label) {
        MainActivity home = HomeRows.startHome();
        return HomeRows.tap(home, label);
    }

    /** The Code row opens two tabs, each showing its own page. */
    @Test
    public void codeTabsShowTheirPages() {
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, fromHome(R.string.app_code)).setup().get();
        TabLayout tabs = code.findViewById(R.id.mm);
        assertEquals(2, tabs.getTabCount());
        assertEquals(code.getString(R.string.ce), tabs.getTabAt(0).getText().toString());
        assertEquals(code.getString(R.string.cf), tabs.getTabAt(1).getText().toString());
        ViewPager pager = code.findViewById(R.id.os);
        // Selecting a tab and idling the looper lets the ViewPager settle on the page with the
        // same index. The fragment list is read by that index, and each page's root view must be a
        // TextView whose text equals its tab title; any other root makes the cast throw
        // ClassCastException.
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(i).select();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            TextView page = (TextView) code.getSupportFragmentManager().getFragments().get(i).getView();
            assertEquals(tabs.getTabAt(i).getText().toString(), page.getText().toString());
        }
    }

    /** The Picture and Typing board rows open their screens. */
    @Test
    public void pictureAndTypingBoardOpen() {
        PictureActivity picture = Robolectric.buildActivity(PictureActivity.class, fromHome(R.string.app_picture)).setup().get();
        // The screen must hold a RecyclerView under jv and take its action bar title from
        // R.string.app_picture.
        assertTrue(picture.findViewById(R.id.jv) instanceof RecyclerView);
        assertEquals(picture.getString(R.string.app_picture), picture.getSupportActionBar().getTitle().toString());
        TypingBoardActivity board = Robolectric.buildActivity(TypingBoardActivity.class, fromHome(R.string.app_typing_board)).setup().get();
        ViewGroup content = board.findViewById(android.R.id.content);
        // The typing board's content root is a ViewGroup whose second child, index 1, must be an
        // EditText, so the test depends on that child order.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(1) instanceof EditText);
    }

    /** The shortcut settings screen opens by its intent. */
    @Test
    public void shortcutSettingsOpen() {
        // No home row is used here; an explicit intent names the settings activity directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortcutSettingActivity.class);
        ShortcutSettingActivity settings = Robolectric.buildActivity(ShortcutSettingActivity.class, intent).setup().get();
        assertEquals(settings.getString(R.string.app_shortcut_settings), settings.getSupportActionBar().getTitle().toString());
    }

    /** Intro, then each tap fades to the next colour; the tap on black ends with a toast. */
    @Test
    public void screenCheckerCyclesColours() {
        CSMainActivity intro = Robolectric.buildActivity(CSMainActivity.class, fromHome(R.string.app_screen_checker)).setup().get();
        assertEquals(intro.getString(R.string.cw), intro.getSupportActionBar().getTitle().toString());
        // Only the direct children of the intro layout are scanned for the start view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        View start = null;
        // The last TextView whose text equals R.string.cy is kept; if none matches, start stays
        // null and performClick throws NullPointerException.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof TextView && intro.getString(R.string.cy).contentEquals(((TextView) child).getText())) start = child;
        }
        start.performClick();
        // Robolectric records started activities instead of launching them, so the checker is
        // built by hand from the intent taken here.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(CheckerActivity.class.getName(), next.getComponent().getClassName());

        CheckerActivity checker = Robolectric.buildActivity(CheckerActivity.class, next).setup().get();
        View screen = ((ViewGroup) checker.findViewById(android.R.id.content)).getChildAt(0);
        int[] expected = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN,
                Color.WHITE, Color.BLACK};
        // Each round checks the current background colour, taps, then advances the main looper
        // clock 600 ms so the fade reaches the next colour. For example round 0 expects RED, and
        // after the tap and 600 ms round 1 expects GREEN. The eighth tap, made on BLACK, is the
        // one expected to show the R.string.cv toast and finish the activity.
        for (int i = 0; i < expected.length; i++) {
            assertEquals("colour " + i, expected[i], ((ColorDrawable) screen.getBackground()).getColor());
            screen.performClick();
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        }
        assertEquals(checker.getString(R.string.cv), ShadowToast.getTextOfLatestToast());
        assertTrue(checker.isFinishing());
    }

    /** The toggle starts a 10-second vibration, the next tap or leaving the screen cancels it. */
    @Test
    public void vibrationToggle() {
        // The controller is kept so the lifecycle can be driven to destroy at the end.
        ActivityController<VibrateActivity> screen = Robolectric.buildActivity(VibrateActivity.class, fromHome(R.string.app_vibrate)).setup();
        VibrateActivity activity = screen.get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        TextView toggle = activity.findViewById(R.id.b0);
        // The label before the first tap is kept so the label after stopping can be compared with
        // it.
        String stopped = toggle.getText().toString();
        toggle.performClick();
        // 10000 ms is the 10-second vibration the toggle must request.
        assertEquals(10000, shadowOf(vibrator).getMilliseconds());
        assertTrue(shadowOf(vibrator).isVibrating());
        // The running label is checked against a literal string, not a resource.
        assertEquals("停止", toggle.getText().toString());
        toggle.performClick();
        assertTrue(shadowOf(vibrator).isCancelled());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(stopped, toggle.getText().toString()); // one stopped label before and after
        // A third tap starts vibrating again, so the teardown below shows that leaving the screen
        // stops a running vibration.
        toggle.performClick();
        screen.pause().stop().destroy();
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
