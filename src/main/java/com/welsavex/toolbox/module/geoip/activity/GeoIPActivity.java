/*
 * Looks up geolocation data for an IP address through the ip.sb geoip endpoint, either for the
 * device's own address or for an IPv4 or IPv6 address the user types. Both paths end in queryIp,
 * which toggles the loading state and passes the returned IPInfo to showIpInfo. showIpInfo fills a
 * RecyclerView of copyable rows and a lazily inflated coordinates panel, and keeps the result for
 * state saving. A "first_search" preference, true until cleared, makes the tips dialog appear
 * after the first successful lookup. Showing the tips or getting a dialog result clears it on a
 * background thread.
 */
package com.welsavex.toolbox.module.geoip.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.base.ActionButton;
import com.welsavex.base.ApiClient;
import com.welsavex.base.ApiErrorObserver;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.BaseSingleObserver;
import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.IpInfoAdapter;
import com.welsavex.base.IpInfoItem;
import com.welsavex.base.IpValidator;
import com.welsavex.base.KeyboardHelper;
import com.welsavex.base.MapDialogHelper;
import com.welsavex.base.MessageDialogFragment;
import com.welsavex.base.NoOpCompletableObserver;
import com.welsavex.base.Preferences;
import com.welsavex.base.RecyclerScrollListener;
import com.welsavex.base.ResultViews;
import com.welsavex.base.SearchEditText;
import com.welsavex.base.TextWatcherAdapter;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.geoip.model.IPInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoIPActivity extends BaseActivity implements MessageDialogFragment.OnResultListener {

    /**
     * Assigned only after the text watcher is registered. The watcher runs on later text changes,
     * and by then this field is set.
     */
    ActionButton searchButton;
    private List<Object> items;
    private MultiTypeAdapter adapter;
    private ActionButton myIpButton;
    private SearchEditText inputField;
    private ResultViews ipInfoViews;
    private ProgressBar progressBar;
    /**
     * Holds the last result shown. It is saved under "DATA" so a recreated activity can redraw the
     * list and the panel from it.
     */
    private IPInfo ipInfo;

    @Override
    public final int getLayoutId() {
        return R.layout.bw;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.e9);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.dk).setOnClickListener(this::hideKeyboard);
        progressBar = findViewById(R.id.jj);
        inputField = findViewById(R.id.gm);
        inputField.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit reveals the search button and enables it only for non-empty text; for
                // example, clearing the field to length 0 disables it.
                searchButton.setVisibility(View.VISIBLE);
                searchButton.setEnabled(editable.length() != 0);
            }
        });
        searchButton = findViewById(R.id.kr);
        searchButton.setOnClickListener(this::searchIp);
        searchButton.setEnabled(false);
        myIpButton = findViewById(R.id.h7);
        myIpButton.setOnClickListener(this::queryMyIp);
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(IpInfoItem.class, new IpInfoAdapter(GeoIPActivity::copyItem));
        RecyclerView recyclerView = findViewById(R.id.jv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this));
        // Only the IPInfo is saved, not the row list, so the rows are rebuilt here through
        // showIpInfo.
        if (savedInstanceState != null) {
            ipInfo = savedInstanceState.getParcelable("DATA");
            if (ipInfo != null) {
                showIpInfo(ipInfo);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.g, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.info: {
                showTips();
                return true;
            }
            case R.id.lc: {
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Opening the tips dialog by hand also clears the first-search flag, so the automatic tips
     * after a lookup will not appear later.
     */
    final void showTips() {
        MessageDialogFragment dialog = createTipsDialog();
        dialog.show(getSupportFragmentManager(), "TipsDialogFragment");
        scheduleFlagUpdate();
    }

    private void hideKeyboard(View v) {
        KeyboardHelper.hideSoftInput(this);
    }

    private void queryMyIp(View view) {
        // The URL without an address suffix asks the service about the caller's own IP. searchIp
        // appends the typed address to the same base.
        String url = "https://api.ip.sb/geoip";
        queryIp(url);
    }

    private static void copyItem(IpInfoItem item) {
        String text = item.value;
        ClipboardUtils.copyToClipboard(text);
        ToastHelper.show(R.string.jh);
    }

    /**
     * Accepts the text only if IpValidator recognises it as IPv4 or IPv6. Anything else ends in
     * the invalid-input toast in searchIp.
     */
    private static Boolean isValidQuery(String locationQuery) {
        return IpValidator.isIpv4(locationQuery)
                || IpValidator.isIpv6(locationQuery);
    }

    private void queryIp(String url) {
        ApiErrorObserver observer = new ApiErrorObserver() {
            @Override
            public void onSuccess(Object result) {
                IPInfo info = (IPInfo) result;
                showLoading(false);
                showIpInfo(info);
                // After a successful lookup, the first-search flag is read off the main thread.
                // filter turns a false value into an empty result, so the tips logic below runs
                // only while the flag is still true.
                Single.fromCallable(GeoIPActivity::isFirstSearch)
                        .filter(GeoIPActivity::isTrue)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseSingleObserver() {
                            @Override
                            public void onSuccess(Object firstSearch) {
                                // Showing a DialogFragment after state is saved would make the
                                // fragment transaction fail. In that case the dialog is queued in
                                // the inherited pendingDialogs instead of being shown directly.
                                if (!GeoIPActivity.this.stateSaved) {
                                    showTips();
                                } else {
                                    GeoIPActivity.this.pendingDialogs.add(new Pair<>(createTipsDialog(), "TipsDialogFragment"));
                                }
                            }
                        });
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Loading starts at subscription, before the request is sent, and both onSuccess
                // and onError end it, so the buttons unlock whichever way the call finishes.
                showLoading(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoading(false);
            }
        };
        ApiClient.Holder.getInstance()
                .apiService
                .getIpInfo(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    // Shows the progress bar and locks both query buttons while a request is running
    private void showLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        boolean enabled = !loading;
        myIpButton.setEnabled(enabled);
        searchButton.setEnabled(enabled);
        // The keyboard is also dismissed at both the start and the end of a request.
        KeyboardHelper.hideSoftInput(this);
    }

    private static Boolean isFirstSearch() {
        return Preferences.of("ip_search").getBoolean("first_search", true);
    }

    /**
     * Unboxes the stored flag for the filter step in queryIp.
     */
    private static boolean isTrue(Boolean value) {
        return value;
    }

    final MessageDialogFragment createTipsDialog() {
        return new MessageDialogFragment.MessageDialogBuilder(this)
                .setDefaultTitle()
                .setMessage(R.string.e5)
                .setPositiveButton(android.R.string.ok)
                .build();
    }

    private void showIpInfo(IPInfo info) {
        items.clear();
        List<IpInfoItem> list = IpInfoItem.buildInfoItems(this, info);
        items.addAll(list);
        adapter.notifyDataSetChanged();
        ResultViews ipInfoViews = ensureIpInfoViews();
        double longitude = info.longitude;
        double latitude = info.latitude;
        // A zero in either coordinate hides the panel; for example, latitude 35.0 with longitude
        // 0.0 counts as having no location.
        if (longitude == 0 || latitude == 0) {
            ipInfoViews.container.setVisibility(View.GONE);
        } else {
            Resources res = getResources();
            ipInfoViews.container.setVisibility(View.VISIBLE);
            // Longitude goes to the title view and latitude to the subtitle. The button passes
            // them to the map dialog in latitude, longitude order.
            ipInfoViews.titleView.setText(res.getString(R.string.ed, longitude));
            ipInfoViews.subtitleView.setText(res.getString(R.string.ea, latitude));
            ipInfoViews.actionButton.setOnClickListener(v -> {
                showLocation(latitude, longitude, v);
            });
        }
        // 填充IP地址
        Editable inputText = inputField.getText();
        // The returned address is written in only when the field is empty, so a typed query is
        // kept. Setting the text also triggers the watcher, which makes the search button visible
        // and enabled.
        if (inputText == null || inputText.length() == 0) {
            inputField.setText(info.ip);
        }
        this.ipInfo = info;
    }

    private void showLocation(double latitude, double longitude, View v) {
        MapDialogHelper.show(getSupportFragmentManager(), latitude, longitude);
    }

    @SuppressLint({"WrongViewCast", "CutPasteId"})
    private ResultViews ensureIpInfoViews() {
        ResultViews views = ipInfoViews;
        if (views != null) {
            return views;
        }
        ViewStub stub = findViewById(R.id.hb);
        stub.inflate();
        // After inflation the container is looked up under the stub's id, and its title, subtitle
        // and action button are found inside it.
        ViewGroup container = findViewById(R.id.hb);
        MaterialTextView titleView = container.findViewById(R.id.hc);
        MaterialTextView subtitleView = container.findViewById(R.id.gx);
        MaterialButton actionButton = container.findViewById(R.id.iu);
        views = new ResultViews(container, titleView, subtitleView, actionButton);
        return this.ipInfoViews = views;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATA", ipInfo);
    }

    /**
     * Any result from the tips dialog, whatever its code, clears the first-search flag.
     */
    @Override
    public final void onResult(int resultCode) {
        scheduleFlagUpdate();
    }

    private void scheduleFlagUpdate() {
        // The preference write runs on the io scheduler and is bound to DESTROY. Nothing is
        // reported back to the UI.
        Completable.fromRunnable(GeoIPActivity::updateFirstSearchFlag)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new NoOpCompletableObserver());
    }

    private static void updateFirstSearchFlag() {
        // Writes false only while the flag is still true, so repeated calls after the first leave
        // the preference untouched.
        if (Preferences.of("ip_search").getBoolean("first_search", true)) {
            Preferences.of("ip_search").putBoolean("first_search", false);
        }
    }

    private void searchIp(View v) {
        Editable text = inputField.getText();
        // showLoading(false) re-enables the button whatever the text. An empty field is therefore
        // checked again here and answered with a toast instead of a request.
        if (text == null || text.length() == 0) {
            ToastHelper.show(R.string.e0);
        } else {
            String locationQuery = text.toString();
            BaseObserver observer = new BaseObserver() {
                @Override
                public void onSuccess(Object result) {
                    if ((Boolean) result) {
                        queryIp("https://api.ip.sb/geoip/" + locationQuery);
                    } else {
                        ToastHelper.show(R.string.dz);
                    }
                }
            };
            Single.fromCallable(() -> isValidQuery(locationQuery))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
        }
    }
}
