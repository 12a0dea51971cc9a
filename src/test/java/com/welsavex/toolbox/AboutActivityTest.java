/*
 * Robolectric tests for the About screen, reached the way a user gets there: home's options menu
 * starts it, and the test builds it from that started intent. They check the header texts and list
 * size, the contact row's copy and mail buttons with and without a mail app, the rate dialog
 * opened from About's menu, and the contact dialog's copy action. Each check reads Android state
 * the screen produces (clipboard, toasts, started intents, fragments) rather than the activity's
 * fields.
 */
package com.welsavex.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.ContactUsDialogFragment;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.activity.AboutActivity;
import com.welsavex.toolbox.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Building About from the intent MainActivity actually started keeps any extras that intent
     * carries.
     */
    private static AboutActivity openAbout() {
        MainActivity home = HomeRows.startHome();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.v));
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, so it is forced to 720 by
     * 4000 pixels, tall enough for the row holding the copy button to be bound; that row is then
     * found by its button rather than by position.
     */
    private static View contactRow(AboutActivity about) {
        RecyclerView list = about.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.copy_btn) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no contact row");
    }

    /** About shows the header and its sections; the contact row copies and mails. */
    @Test
    public void aboutShowsItemsAndContact() {
        AboutActivity about = openAbout();
        assertEquals(about.getString(R.string.it), ((TextView) about.findViewById(R.id.name_tv)).getText().toString());
        // The version text is R.string.kn formatted with the version name, so this fails if either
        // the format or the version changes.
        assertEquals(about.getString(R.string.kn, "1.2.1"), ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
        RecyclerView list = about.findViewById(R.id.recycler_view);
        // 4 sections, the licence text, the contact, the privacy link and 15 credits.
        assertEquals(22, list.getAdapter().getItemCount());

        View row = contactRow(about);
        // Copying puts the contact address on the clipboard and confirms it with a toast.
        row.findViewById(R.id.copy_btn).performClick();
        ClipboardManager cm = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("developer@mail.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(about.getString(R.string.jh), ShadowToast.getTextOfLatestToast());

        // No mail app: a toast; with one: the mailto intent.
        row.findViewById(R.id.send_mail_btn).performClick();
        // The package manager starts with no activity for a mailto intent, so the first click only
        // shows the no-mail-client toast.
        assertEquals(about.getString(R.string.vv_no_email_clients_found), ShadowToast.getTextOfLatestToast());
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:developer@mail.example"));
        // Registering a ResolveInfo for that exact intent makes it resolvable, so the second click
        // starts it instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(mail, new ResolveInfo());
        row.findViewById(R.id.send_mail_btn).performClick();
        assertEquals("mailto:developer@mail.example", shadowOf(about).getNextStartedActivity().getDataString());
    }

    /** From About's menu: the rate dialog opens. */
    @Test
    public void aboutMenuOpensRateDialog() {
        AboutActivity about = openAbout();
        about.onOptionsItemSelected(new RoboMenuItem(R.id.f5));
        // The dialog fragment is committed through the main looper, so the looper is idled before
        // the fragment is looked up by tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(about.getSupportFragmentManager().findFragmentByTag("RateUsDialogFragment"));
    }

    /** The contact dialog copies the support address. */
    @Test
    public void contactDialogCopiesAddress() {
        AboutActivity about = openAbout();
        ContactUsDialogFragment.show(about.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // Clicking position 0 of the dialog's list copies the support address and shows the
        // copy-success toast.
        items.performItemClick(items.getChildAt(0), 0, 0);
        ClipboardManager cm = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(about.getString(R.string.vv_copy_success), ShadowToast.getTextOfLatestToast());
    }
}
