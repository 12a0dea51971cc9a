/*
 * Robolectric tests for the clipboard history: storing what is on the system clipboard, editing
 * and deleting entries in DetailActivity and handing the result back to the list, reading entries
 * again in a new screen, and the content types and row actions that follow each entry's text.
 * Helpers copy text to the clipboard, press the store button, and wait through DbTests.await until
 * the list reaches the expected row count, since database work finishes later. Intents between
 * screens go through a Parcel, as between real activities, so extras are read back as the system
 * would deliver them. The database is closed after each test.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.welsavex.base.ClipboardViewItem;
import com.welsavex.base.QrContentType;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;
import com.welsavex.toolbox.module.clipboard.activity.ClipboardActivity;
import com.welsavex.toolbox.module.clipboard.activity.DetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {

    @After
    public void closeDatabase() {
        DbTests.closeDatabase();
    }

    private static void copy(String text) {
        // Writes a plain-text clip, as another app would, for the store button to pick up.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    @SuppressWarnings("unchecked")
    private static List<ClipboardViewItem> rows(ClipboardActivity activity) {
        RecyclerView list = activity.findViewById(R.id.jv);
        // The adapter's items are ClipboardViewItem rows, newest first as the tests below read
        // them.
        return (List<ClipboardViewItem>) ((MultiTypeAdapter) list.getAdapter()).getItems();
    }

    private static ClipboardActivity open(Intent intent, int rows) {
        ClipboardActivity activity = Robolectric.buildActivity(ClipboardActivity.class, intent).setup().get();
        // Loaded once the progress bar is hidden again.
        DbTests.await(() -> activity.findViewById(R.id.jj).getVisibility() == View.GONE && rows(activity).size() == rows);
        return activity;
    }

    private static void store(ClipboardActivity activity, String text, int rows) {
        copy(text);
        activity.findViewById(R.id.j8).performClick();
        // Storing finishes later, so the row count confirms the new entry reached the list.
        DbTests.await(() -> rows(activity).size() == rows);
    }

    /** Finishes the editor and hands its result to the list, as the system does. */
    private static void returnResult(ClipboardActivity list, Intent request, DetailActivity detail) {
        // The result is read only once isFinishing turns true, after the editor's save, delete or
        // back press has run.
        DbTests.await(detail::isFinishing);
        ShadowActivity shadow = shadowOf(detail);
        Intent result = shadow.getResultIntent();
        // A missing result intent is passed on as null rather than parcelled; idling the looper
        // 300 ms ahead runs the list's main-thread work from the result, including anything posted
        // with a delay up to then.
        shadowOf(list).receiveResult(request, shadow.getResultCode(), result == null ? null : throughParcel(result));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** The intent as the other screen gets it: written to a Parcel and read back, as the system passes it. */
    private static Intent throughParcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            // The copy's extras need this class loader to rebuild the app's Parcelable objects
            // held in them.
            copy.setExtrasClassLoader(ClipboardTest.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private static String shownText(ClipboardActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.jv);
        DbTests.layout(list);
        // Once laid out, the row view at position shows its text in R.id.ds.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ds)).getText().toString();
    }

    /** Store a link and a text, edit one, delete the other; the list follows. */
    @Test
    public void storeEditAndDeleteEntries() {
        Intent start = HomeRows.tap(HomeRows.startHome(), R.string.app_clipboard);
        ClipboardActivity activity = open(start, 0);
        store(activity, "https://example.com/page", 1);
        store(activity, "Milk and eggs", 2);
        // Each store confirms with a "Saved" toast.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        List<ClipboardViewItem> rows = rows(activity);
        assertEquals("Milk and eggs", rows.get(0).item.content);
        // These ids equal what QrContentType.forContent gives in the next test: 1 for the plain
        // text row and 2 for the link.
        assertEquals(1, rows.get(0).getInfo().id);
        assertEquals(2, rows.get(1).getInfo().id);

        // The file "toolbox" holds the three tables and the schema hash Room checked.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("toolbox").exists());
        try (Cursor c = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name IN ('Count', 'ClipboardContent', 'qr_code_item')")) {
            c.moveToFirst();
            // All three table names are present in the file's schema.
            assertEquals(3, c.getInt(0));
        }
        // Glide's first model loader for a GlideUrl is the OkHttp one, so images load through
        // OkHttp.
        assertTrue(Glide.get(activity).getRegistry().getModelLoaders(new GlideUrl("http://localhost/a.png")).get(0) instanceof OkHttpUrlLoader);

        // Edit the text entry and save it.
        DbTests.layout(activity.findViewById(R.id.jv));
        ((RecyclerView) activity.findViewById(R.id.jv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts DetailActivity for a result; the request intent is kept to match
        // the result later.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<DetailActivity> editor = Robolectric.buildActivity(DetailActivity.class, throughParcel(request)).setup();
        ((android.widget.EditText) editor.get().findViewById(R.id.bq)).setText("Milk, eggs and bread");
        // Cleared so the wait below sees only the toast from this save.
        ShadowToast.reset();
        editor.get().findViewById(R.id.ka).performClick();
        DbTests.await(() -> "Saved".equals(ShadowToast.getTextOfLatestToast()));
        // Turned before going back: the saved edit is still reported.
        DetailActivity detail = editor.recreate().get();
        // Going back from the recreated editor produces the result that returnResult hands to the
        // list.
        detail.onBackPressed();
        returnResult(activity, request, detail);
        // The list row now shows the edited text.
        assertEquals("Milk, eggs and bread", shownText(activity, 0));

        // Delete the link after the confirm.
        ((RecyclerView) activity.findViewById(R.id.jv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        request = shadowOf(activity).getNextStartedActivityForResult().intent;
        detail = Robolectric.buildActivity(DetailActivity.class, throughParcel(request)).setup().get();
        // The delete button opens a confirm dialog; its positive button is pressed to go ahead.
        detail.findViewById(R.id.e9).performClick();
        DbTests.await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(activity, request, detail);
        // After the delete result only the edited text entry remains.
        assertEquals(1, rows(activity).size());

        // A new screen reads the same entries back from the database.
        ClipboardActivity again = open(new Intent(activity, ClipboardActivity.class), 1);
        assertEquals("Milk, eggs and bread", rows(again).get(0).item.content);
    }

    /** An empty clipboard stores nothing; each row's type and action follow its content. */
    @Test
    public void emptyClipboardAndRowTypes() {
        ClipboardActivity activity = open(HomeRows.tap(HomeRows.startHome(), R.string.app_clipboard), 0);
        copy("");
        activity.findViewById(R.id.j8).performClick();
        // Nothing is stored from an empty clip; a toast says so and the list stays empty.
        assertEquals("The clipboard is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).size());

        assertEquals(2, QrContentType.forContent("https://example.com").id);
        assertEquals(1, QrContentType.forContent("example.com is a site").id);
        assertEquals(3, QrContentType.forContent("WIFI:T:WPA;S:Home;P:secret;;").id);
        // The Wi-Fi string counts as type 3 only with its P: password field; without it the entry
        // is plain text.
        assertEquals(1, QrContentType.forContent("WIFI:T:WPA;S:Home;;").id);

        store(activity, "WIFI:T:WPA;S:Home;P:secret;;", 1);
        store(activity, "https://example.com", 2);
        store(activity, "note", 3);
        RecyclerView list = activity.findViewById(R.id.jv);
        DbTests.layout(list);
        // Stored in the order Wi-Fi, link, note and shown newest first, so the Wi-Fi row sits at
        // position 2.
        View wifiRow = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Wi-Fi: Home\nPassword: secret", ((android.widget.TextView) wifiRow.findViewById(R.id.ds)).getText().toString());
        // The Wi-Fi row shows network and password on two lines, and its action button reads
        // "Connect".
        assertEquals("Connect", ((android.widget.TextView) wifiRow.findViewById(R.id.b0)).getText().toString());

        // The link opens in the browser (another app: stood in for by an intent filter).
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // The link row's action button starts ACTION_VIEW with the stored link as its data.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.b0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com", view.getDataString());

        copy("other");
        // With other text on the clipboard, the note row's action button puts "note" back on it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.b0).performClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("note", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
