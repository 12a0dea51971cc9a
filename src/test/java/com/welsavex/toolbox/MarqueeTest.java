/*
 * Robolectric tests of the marquee tool. Text typed in the editor, a tapped colour swatch and a
 * chosen speed must reach the editor's live MarqueeFragment preview and then the full-screen
 * activity started from it, and the text is kept for the next start. The helpers open the editor
 * through the home row's Intent, find the preview by its fragment tag, and take the shown text to
 * be the first child of the fragment's container. The other tests cover a recreate during start-up
 * and refusing empty text.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.Preferences;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.marquee.activity.FullScreenMarqueeActivity;
import com.welsavex.toolbox.module.marquee.activity.MarqueeActivity;
import com.welsavex.toolbox.widget.ColorPaletteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MarqueeTest {

    private static MarqueeActivity openEditor() {
        // The home row's Intent is passed on, so the editor starts with the same extras a real tap
        // would give it.
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_marquee);
        return Robolectric.buildActivity(MarqueeActivity.class, next).setup().get();
    }

    private static MarqueeFragment marquee(FragmentActivity activity) {
        return (MarqueeFragment) activity.getSupportFragmentManager().findFragmentByTag("MarqueeFragment");
    }

    private static TextView textOf(MarqueeFragment fragment) {
        // Every text assertion depends on the text view being the container's first child.
        return (TextView) fragment.container.getChildAt(0);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same view coordinates, 10 ms apart, make a tap rather than a
        // drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Text, colour and speed reach the live preview, then the full screen. */
    @Test
    public void editorPreviewsAndOpensFullScreen() {
        MarqueeActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.dm)).setText("Read me");
        // The preview is added after a delay (the recreate test refers to the first second), so
        // two seconds of looper time are run before anything is checked.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // second swatch of the first row
        ColorPaletteView palette = editor.findViewById(R.id.jg);
        int spacing = editor.getResources().getDimensionPixelSize(R.dimen.c0);
        int size = editor.getResources().getDimensionPixelSize(R.dimen.c1);
        // The test works out the swatch grid itself: each column takes size plus one spacing gap,
        // and there is one extra spacing at the edge.
        int columns = (palette.getWidth() - spacing) / (size + spacing);
        // The width left over after the columns and their spacings is shared among the columns+1
        // gaps, so offset is the whole gap. For example, width 1000, spacing 10 and size 100 give
        // columns = 990/110 = 9, a leftover of 1000-900-100 = 0, and an offset of 10.
        int offset = spacing + (palette.getWidth() - columns * size - spacing * (columns + 1)) / (columns + 1);
        // With those numbers the second swatch's centre is x = 2*10 + 150 = 170 and y = 10 + 50 =
        // 60; y uses spacing only, because the first row starts at the top gap.
        tap(palette, 2 * offset + size * 1.5f, spacing + size / 2f);
        int picked = palette.getItems().get(1).color;
        assertEquals(1, palette.getSelectedIndex());

        RadioGroup speeds = editor.findViewById(R.id.ly);
        // Clicking index 2 and then index 0 makes 0 a real change of selection, because clicking a
        // radio button that is already checked changes nothing.
        speeds.getChildAt(2).performClick();
        speeds.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        MarqueeFragment preview = marquee(editor);
        assertEquals("Read me", textOf(preview).getText().toString());
        assertEquals(picked, ((ColorDrawable) preview.container.getBackground()).getColor());
        // Compared with delta 0, so the preview must hold the factor array's value itself.
        assertEquals(MarqueeData.SPEED_FACTORS[0], preview.data.speedDp, 0f);

        editor.findViewById(R.id.fj).performClick();
        Intent full = shadowOf(editor).getNextStartedActivity();
        assertEquals(FullScreenMarqueeActivity.class.getName(), full.getComponent().getClassName());
        // The editor's Intent is replayed into a real build, so the full screen must rebuild text,
        // colour and speed from its extras alone.
        FullScreenMarqueeActivity screen = Robolectric.buildActivity(FullScreenMarqueeActivity.class, full).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MarqueeFragment shown = marquee(screen);
        assertEquals("Read me", textOf(shown).getText().toString());
        assertEquals(picked, ((ColorDrawable) shown.container.getBackground()).getColor());
        assertEquals(MarqueeData.SPEED_FACTORS[0], shown.data.speedDp, 0f);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // the text is the next start's default
        assertEquals("Read me", Preferences.of("marquee").getString("content", null));
        // A second editor opened in the same test must show the stored text as its starting input.
        assertEquals("Read me", ((EditText) openEditor().findViewById(R.id.dm)).getText().toString());
    }

    /** Recreated before the first second is up, the editor still adds its preview. */
    @Test
    public void previewAppearsAfterAnEarlyRecreate() {
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_marquee);
        // recreate() right after setup() destroys the first instance before its delayed preview is
        // added; the new instance is still expected to add the preview.
        MarqueeActivity editor = Robolectric.buildActivity(MarqueeActivity.class, next).setup().recreate().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotNull(marquee(editor));
    }

    /** Empty text opens nothing and shows the error on the input, until text is typed; typed text opens at once. */
    @Test
    public void emptyTextIsRefused() {
        MarqueeActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.dm)).setText("");
        editor.findViewById(R.id.fj).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        // The error is set on the TextInputLayout R.id.dq, not on the EditText inside it.
        assertEquals(editor.getString(R.string.eq), ((TextInputLayout) editor.findViewById(R.id.dq)).getError().toString());
        ((EditText) editor.findViewById(R.id.dm)).setText("Now");
        // Typing alone clears the error, before any further click.
        assertNull(((TextInputLayout) editor.findViewById(R.id.dq)).getError());
        editor.findViewById(R.id.fj).performClick();
        // The text travels as the Parcelable MarqueeData extra "DATA", read here straight from the
        // started Intent.
        assertEquals("Now", ((MarqueeData) shadowOf(editor).getNextStartedActivity().getParcelableExtra("DATA")).text);
    }
}
