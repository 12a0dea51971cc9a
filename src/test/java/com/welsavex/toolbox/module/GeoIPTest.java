/*
 * Tests GeoIPActivity, opened from the home row before each test against a local HTTP server from
 * StandInServer. The helpers share the activity: search types into gm and clicks kr, rows reads
 * the labels of the result list's adapter, and dialog flushes the main looper before finding a
 * fragment by tag. Beyond lookups, the tests check that the tips dialog shows only on the first
 * search, copying a row, the map chooser, error toasts, IpValidator and ApiErrorObserver.
 */
package com.welsavex.toolbox.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpServer;
import com.welsavex.base.ApiErrorObserver;
import com.welsavex.base.IpInfoItem;
import com.welsavex.base.IpValidator;
import com.welsavex.base.Preferences;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.HomeRows;
import com.welsavex.toolbox.StandInServer;
import com.welsavex.toolbox.module.geoip.activity.GeoIPActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class GeoIPTest {
    private HttpServer server;
    private GeoIPActivity geo;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        Intent next = HomeRows.tap(HomeRows.startHome(), R.string.app_geoip);
        geo = Robolectric.buildActivity(GeoIPActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Each item must be an IpInfoItem or the cast throws; labels read as name, space, colon,
     * space, value.
     */
    private List<String> rows() {
        List<String> labels = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) ((RecyclerView) geo.findViewById(R.id.jv)).getAdapter()).getItems()) {
            labels.add(((IpInfoItem) item).label);
        }
        return labels;
    }

    private void search(String text) {
        ((EditText) geo.findViewById(R.id.gm)).setText(text);
        geo.findViewById(R.id.kr).performClick();
    }

    private DialogFragment dialog(String tag) {
        // Idling first commits pending fragment transactions; null means no fragment with that tag
        // is shown.
        ShadowLooper.idleMainLooper();
        return (DialogFragment) geo.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void looksUpTypedAddressWithTipsOnceCopyAndMap() throws Exception {
        search("8.8.8.8");
        StandInServer.waitUntil(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("IP : 8.8.8.8", "Country : United States", "Region : California",
                "City : Mountain View", "Organization : Google LLC"), rows());
        StandInServer.waitUntil(() -> dialog("TipsDialogFragment") != null);
        dialog("TipsDialogFragment").dismiss();

        RecyclerView list = geo.findViewById(R.id.jv);
        // Clicking row 1 copies only its value: the label Country : United States puts United
        // States on the clipboard.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) geo.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("United States", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(View.VISIBLE, geo.findViewById(R.id.hb).getVisibility());
        geo.findViewById(R.id.iu).performClick();
        AlertDialog map = (AlertDialog) dialog("MapDialogFragment").getDialog();
        assertEquals(geo.getString(R.string.map_other_apps), map.getListView().getAdapter().getItem(0).toString());

        // Waits for first_search to be stored as false before searching again, so the second
        // search sees the flag already cleared.
        StandInServer.waitUntil(() -> !Preferences.of("ip_search").getBoolean("first_search", true));
        search("1.1.1.1");
        StandInServer.waitUntil(() -> rows().contains("City : Brisbane"));
        // Gives a tips dialog time to appear if it were going to, so the null check below means it
        // stayed away.
        Thread.sleep(200);
        assertNull(dialog("TipsDialogFragment"));
    }

    @Test
    public void myIpThenInvalidAddressThenServerDown() throws Exception {
        // h7 needs no typed text; the address the server reports is written into gm.
        geo.findViewById(R.id.h7).performClick();
        StandInServer.waitUntil(() -> rows().contains("Organization : Loopback (this machine)"));
        assertEquals("127.0.0.1", ((EditText) geo.findViewById(R.id.gm)).getText().toString());

        // An octet above 255 ends in toast dz.
        search("300.1.1.1");
        StandInServer.waitUntil(() -> geo.getString(R.string.dz).equals(ShadowToast.getTextOfLatestToast()));

        // With the server down, the same click ends in the network toast.
        server.stop(0);
        geo.findViewById(R.id.h7).performClick();
        StandInServer.waitUntil(() -> geo.getString(R.string.vv_network_available).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void validatesAddresses() {
        for (String ok : new String[]{"0.0.0.0", "8.8.8.8", "255.255.255.255"}) {
            assertTrue(ok, IpValidator.isIpv4(ok));
        }
        // Rejected: an octet over 255, three or five octets, letters, an empty octet and an empty
        // string.
        for (String bad : new String[]{"300.1.1.1", "1.2.3", "1.2.3.4.5", "a.b.c.d", "1..2.3", ""}) {
            assertFalse(bad, IpValidator.isIpv4(bad));
        }
        for (String ok : new String[]{"::1", "::", "2001:db8::1", "fe80:0:0:0:0:0:0:1", "::ffff:1.2.3.4"}) {
            assertTrue(ok, IpValidator.isIpv6(ok));
        }
        // Rejected: two :: runs, a five-digit group, seven or nine groups with no ::, a non-hex
        // digit and a plain IPv4 address; an IPv4 tail after ::ffff: is accepted above.
        for (String bad : new String[]{"1::2::3", "12345::", "1:2:3:4:5:6:7", "1:2:3:4:5:6:7:8:9", "g::1", "8.8.8.8"}) {
            assertFalse(bad, IpValidator.isIpv6(bad));
        }
    }

    @Test
    public void mapsApiErrorsToMessages() {
        // Only onSuccess is overridden, so onError runs ApiErrorObserver's own mapping; geo serves
        // only as a Context for getString.
        ApiErrorObserver<Object> observer = new ApiErrorObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }
        };
        observer.onError(new JsonSyntaxException("bad"));
        assertEquals(geo.getString(R.string.vv_json_syntax_exception), ShadowToast.getTextOfLatestToast());
        // An HTTP 500 with an empty body maps to the connect message, not the JSON one.
        observer.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals(geo.getString(R.string.vv_connect_exception), ShadowToast.getTextOfLatestToast());
        observer.onError(new IllegalStateException("other"));
        // Any other error shows its own message text.
        assertEquals("other", ShadowToast.getTextOfLatestToast());
    }
}
