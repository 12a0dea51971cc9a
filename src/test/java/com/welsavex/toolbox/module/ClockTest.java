/*
 * Tests ClockActivity against a local HTTP server that StandInServer starts before each test and
 * tearDown stops. The default locale set in each test decides which text is fetched and which
 * cache file is written, an English quote in en.json or a Chinese sentence in zh.json, and it is
 * put back afterwards. startFromHome opens the screen from the home row and returns only once the
 * TextView l7 shows text.
 */
package com.welsavex.toolbox.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.MessageDialogFragment2;
import com.welsavex.base.Preferences;
import com.welsavex.base.TokenStore;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.HomeRows;
import com.welsavex.toolbox.StandInServer;
import com.welsavex.toolbox.module.clock.activity.ClockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    /**
     * Saved when the test object is built so tearDown can undo the setDefault calls.
     */
    private final Locale locale = Locale.getDefault();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The token is static, so it is cleared to keep one test's token out of the next.
        TokenStore.token = null;
    }

    @After
    public void tearDown() {
        server.stop(0);
        Locale.setDefault(locale);
    }

    private ClockActivity startFromHome() throws Exception {
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_clock);
        ClockActivity clock = Robolectric.buildActivity(ClockActivity.class, next).setup().get();
        TextView quote = clock.findViewById(R.id.l7);
        StandInServer.waitUntil(() -> quote.getText().length() > 0);
        return clock;
    }

    @Test
    public void showsQuoteInEnglishAndItsDialog() throws Exception {
        Locale.setDefault(Locale.US);
        ClockActivity clock = startFromHome();
        assertTrue(((TextView) clock.findViewById(R.id.nm)).getText().toString().matches("\\d\\d:\\d\\d"));
        assertTrue((clock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        TextView quote = clock.findViewById(R.id.l7);
        // Starts with a capital and ends with a period; the text itself is the failure message.
        assertTrue(quote.getText().toString(), quote.getText().toString().matches("[A-Z].*\\.$"));
        assertTrue(new File(clock.getFilesDir(), "clock/sentence/en.json").isFile());

        quote.performClick();
        // Runs the pending fragment commit so the dialog can be found by its tag.
        ShadowLooper.idleMainLooper();
        MessageDialogFragment2 dialog = (MessageDialogFragment2) clock.getSupportFragmentManager()
                .findFragmentByTag("ContentDialogFragment");
        assertEquals(quote.getText().toString(), dialog.requireArguments().getCharSequence("CONTENT").toString());
    }

    @Test
    public void showsPoemSentenceInChineseWithToken() throws Exception {
        Locale.setDefault(Locale.CHINA);
        ClockActivity clock = startFromHome();
        String line = ((TextView) clock.findViewById(R.id.l7)).getText().toString();
        assertTrue(line, line.endsWith("。"));
        assertNotNull(clock.findViewById(R.id.gu));
        // The fetched token is stored in the poety preferences.
        assertNotNull(Preferences.of("poety").getString("token", null));
        assertTrue(new File(clock.getFilesDir(), "clock/sentence/zh.json").isFile());
    }

    /** A cache younger than 30 minutes is shown with no server; an older one is fetched again. */
    @Test
    public void usesCacheUntilThirtyMinutesOld() throws Exception {
        Locale.setDefault(Locale.US);
        ActivityController<ClockActivity> first = Robolectric.buildActivity(ClockActivity.class).setup();
        StandInServer.waitUntil(() -> ((TextView) first.get().findViewById(R.id.l7)).getText().length() > 0);
        first.pause().stop().destroy();
        // With the server stopped, startFromHome can only get its text from the cache.
        server.stop(0);
        startFromHome();

        // A stopped HttpServer cannot be started again, so a new one is made.
        server = StandInServer.start();
        // 31 minutes back, one past the limit: 31 × 60 × 1000 = 1,860,000 ms.
        long old = System.currentTimeMillis() - 31 * 60 * 1000L;
        Preferences.of("clock").putLong("en.json", old);
        startFromHome();
        // The stored time passes old only after a new fetch, which shows the stale cache was
        // fetched again.
        StandInServer.waitUntil(() -> Preferences.of("clock").getLong("en.json") > old);
    }
}
