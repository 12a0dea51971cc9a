/*
 * Builds the about screen on top of BaseAboutActivity, which calls back into this class for the
 * header views, the list items and the options menu. onItemsCreated registers a binder for
 * DeveloperContact rows, then appends sections in a fixed order, each after its own header:
 * license bullets, developer contact, privacy policy link and open-source credits. The contact
 * binder either copies the address with a toast or sends mail through ContactUsDialogFragment. The
 * menu's f5 item opens the rate dialog.
 */
package com.welsavex.toolbox.activity;

import me.drakeet.multitype.Items;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsavex.base.AboutAdapter;
import com.welsavex.base.BaseAboutActivity;
import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.ContactUsDialogFragment;
import com.welsavex.base.ContactWayAdapter;
import com.welsavex.base.DeveloperContact;
import com.welsavex.base.HeaderItem;
import com.welsavex.base.LinkItem;
import com.welsavex.base.OpenSourceItem;
import com.welsavex.base.RateUsDialogFragment;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;

public class AboutActivity extends BaseAboutActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AboutAdapter();
        // shouldRefresh and typePool are inherited state; the pool is refreshed here only when the
        // base class has set the flag.
        if (shouldRefresh) {
            typePool.notifyDataSetChanged();
        }
        getClass().getSimpleName();
    }

    @Override
    public final void onCreateHeader(ImageView iconView, TextView nameView, TextView versionView) {
        iconView.setImageResource(R.drawable.gp);
        nameView.setText(R.string.it);
        // The version text goes through string resource kn, which takes the version as its format
        // argument.
        versionView.setText(getString(R.string.kn, "1.2.1"));
    }

    @Override
    public final void onItemsCreated(Items items) {
        // Registers how DeveloperContact items are shown; the listener receives the bound item as
        // Object, so each callback casts it back.
        typePool.register(DeveloperContact.class, new ContactWayAdapter(new ContactWayAdapter.ContactActionListener() {
            @Override
            public final void onCopy(Object obj) {
                DeveloperContact developerContact = (DeveloperContact) obj;
                ClipboardUtils.copyToClipboard(developerContact.email);
                ToastHelper.show(R.string.jh);
            }

            @Override
            public final void onSendMail(Object obj) {
                DeveloperContact developerContact = (DeveloperContact) obj;
                ContactUsDialogFragment.sendEmail(AboutActivity.this, developerContact.email);
            }
        }));
        items.add(new HeaderItem(getString(R.string.a3)));
        // The whole license section is one LinkItem holding every bullet line from getLicenseText.
        items.add(new LinkItem(getLicenseText()));
        items.add(new HeaderItem(getString(R.string.je)));
        items.add(DeveloperContact.CONTACT);
        items.add(new HeaderItem(getString(R.string.jx)));
        items.add(new LinkItem("https://docs.example/tofu-knife-privacy-policy.md"));
        items.add(new HeaderItem(getString(R.string.jt)));
        // Each credit gives library name, author, license and project address, listed in this
        // order.
        items.add(new OpenSourceItem("glide", "bumptech", "Apache Software License 2.0", "https://github.com/bumptech/glide"));
        items.add(new OpenSourceItem("uCrop", "Yalantis", "Apache Software License 2.0", "https://github.com/Yalantis/uCrop"));
        items.add(new OpenSourceItem("zxing", "zxing", "Apache Software License 2.0", "https://github.com/zxing/zxing"));
        items.add(new OpenSourceItem("AndroidClearChroma", "Kunzisoft", "Apache Software License 2.0", "https://github.com/Kunzisoft/AndroidClearChroma"));
        items.add(new OpenSourceItem("RxJava", "ReactiveX", "Apache Software License 2.0", "https://github.com/ReactiveX/RxJava"));
        items.add(new OpenSourceItem("RxAndroid", "ReactiveX", "Apache Software License 2.0", "https://github.com/ReactiveX/RxAndroid"));
        items.add(new OpenSourceItem("RxLifecycle", "trello", "Apache Software License 2.0", "https://github.com/trello/RxLifecycle"));
        items.add(new OpenSourceItem("OkHttp", "square", "Apache Software License 2.0", "https://github.com/square/okhttp"));
        items.add(new OpenSourceItem("timber", "JakeWharton", "Apache Software License 2.0", "https://github.com/JakeWharton/timber"));
        items.add(new OpenSourceItem("AndPermission", "yanzhenjie", "Apache Software License 2.0", "https://github.com/yanzhenjie/AndPermission"));
        items.add(new OpenSourceItem("MultiType", "drakeet", "Apache Software License 2.0", "https://github.com/drakeet/MultiType"));
        items.add(new OpenSourceItem("about-page", "drakeet", "Apache Software License 2.0", "https://github.com/drakeet/about-page"));
        items.add(new OpenSourceItem("BigImageViewPager", "SherlockGougou", "Apache Software License 2.0", "https://github.com/SherlockGougou/BigImageViewPager"));
        items.add(new OpenSourceItem("CircleImageView", "hdodenhof", "Apache Software License 2.0", "https://github.com/hdodenhof/CircleImageView"));
        items.add(new OpenSourceItem("RobotoMono", "Google", "Apache Software License 2.0", "https://github.com/google/fonts"));
    }

    /**
     * Joins string array resource a into bullet lines. For entries {"x","y"} the loop builds "-
     * x\n-  y\n" and deleteCharAt drops the trailing newline, giving "-  x\n-  y". The array needs
     * at least one entry, since the deletion index is length minus one.
     */
    private String getLicenseText() {
        StringBuilder license = new StringBuilder();
        String[] array = getResources().getStringArray(R.array.a);
        for (int i = 0; i < array.length; i++) {
            String s = array[i];
            license.append("-  ");
            license.append(s);
            license.append("\n");
        }
        license.deleteCharAt(license.length() - 1);
        return license.toString();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.a, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows the rate dialog under the same tag MainActivity looks up before showing its own;
        // other items fall through to the base class.
        if (item.getItemId() == R.id.f5) {
            RateUsDialogFragment rateUsDialogFragment = RateUsDialogFragment.newInstance(false);
            rateUsDialogFragment.show(getSupportFragmentManager(), "RateUsDialogFragment");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
