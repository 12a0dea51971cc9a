/*
 * Lists saved clipboard entries and lets the user paste the current clipboard text as a new entry,
 * open one for editing, or act on it. onCreate wires the views and adapter, then loads every
 * stored entry off the main thread into the shared items list that backs MultiTypeAdapter. Pasting
 * writes to the database first and only then puts the new entry at the top of the list.
 * DetailActivity is started with request code 1, and its result is applied back to the same list
 * by index. An optional banner ad is added into the root layout, and the list is moved below it
 * once it loads.
 */
package com.welsavex.toolbox.module.clipboard.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.ClipboardAdapter;
import com.welsavex.base.ClipboardItem;
import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.ClipboardViewItem;
import com.welsavex.base.ListDividerDecoration;
import com.welsavex.base.QrCodeHistoryActivity;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class ClipboardActivity extends BaseActivity {
    /**
     * Shared by the adapter, the loader, insertItem, updateItem and removeItem; every change must
     * be followed by a matching adapter notify call.
     */
    List<ClipboardViewItem> items;
    MultiTypeAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    private View emptyView;
    Button pasteButton;
    private ConstraintLayout container;
    AdBannerHelper adController;

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.aj);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.aj;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        container = findViewById(R.id.dk);

        progressBar = findViewById(R.id.jj);

        pasteButton = findViewById(R.id.j8);
        pasteButton.setOnClickListener(this::pasteFromClipboard);

        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(ClipboardViewItem.class, new ClipboardAdapter(this::openDetail, this::onItemAction));

        recyclerView = findViewById(R.id.jv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));

        recyclerView.setAdapter(adapter);

        adController = new AdBannerHelper(this, null, new AdLogListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                // The listener is created inside the AdBannerHelper constructor call, so a load
                // reported before that call returns would find the field still null.
                if (adController == null) {
                    return;
                }
                AdView adView = adController.getAdView();
                // Only the first load re-anchors the list: its top is constrained to the ad's
                // bottom so rows don't sit under the banner.
                if (adView.getVisibility() != View.VISIBLE) {
                    adView.setVisibility(View.VISIBLE);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.topToBottom = adView.getId();
                    recyclerView.setLayoutParams(params);
                }
            }
        }, this::addAdView);

        // Runs the query on the io scheduler and delivers on the main thread; the binding drops
        // the result if the screen is destroyed first.
        AppDatabase.getInstance().clipboardDao().getAll()
                .map(ClipboardViewItem::wrapAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<ClipboardViewItem>>() {
                    @Override
                    public final void onSuccess(List<ClipboardViewItem> clipboardItems) {
                        if (clipboardItems.isEmpty()) {
                            showEmptyView();
                        } else {
                            items.addAll(clipboardItems);
                            adapter.notifyDataSetChanged();
                        }
                        // The spinner is hidden in both branches, so an empty result still clears
                        // it.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public final void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        progressBar.setVisibility(View.GONE);
                        ToastHelper.showError(R.string.kl);
                    }
                });
    }

    private void onItemAction(ClipboardViewItem viewItem) {
        String content = viewItem.item.content;
        // Type 1 copies the text, 2 opens it as a link and 3 treats it as Wi-Fi data; any other
        // value does nothing.
        int type = viewItem.getInfo().id;
        if (type == 1) {
            ClipboardUtils.copyToClipboard(content);
            ToastHelper.show(R.string.jh);
        } else if (type == 2) {
            QrCodeHistoryActivity.openLink(this, content);
        } else if (type == 3) {
            QrCodeHistoryActivity.connectWifi(this, this, content);
        }
    }

    private void addAdView(AdView adView) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the ad is placed below the
        // view with id bo.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -2);
        params.topToBottom = R.id.bo;
        container.addView(adView, params);
    }

    private void openDetail(ClipboardViewItem viewItem) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("DATA", viewItem.item);
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    /**
     * The first call inflates the ViewStub, which also makes it visible; later calls reuse the
     * kept view, which insertItem may have hidden.
     */
    final void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView = ((ViewStub) findViewById(R.id.ij)).inflate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // 1: the item was updated, 2: the item was deleted
            int type = data.getIntExtra("TYPE", 0);
            if (type == 0) {
                return;
            }
            final ClipboardItem item = data.getParcelableExtra("DATA");
            if (item == null) {
                return;
            }
            ClipboardViewItem viewItem = new ClipboardViewItem(item);
            // A fresh wrapper is built from the returned item, so the lookup finds the row only if
            // ClipboardViewItem equality matches it to the stored wrapper.
            int index = items.indexOf(viewItem);
            if (index == -1) {
                return;
            }
            if (type == 1) {
                // The index found now is captured and used 200 ms later, when the runnable queued
                // on the container runs.
                container.postDelayed(() -> updateItem(index, item), 200);
            } else if (type == 2) {
                container.postDelayed(() -> removeItem(index), 200);
            }
        }
    }

    private void updateItem(int index, ClipboardItem clipboardItem) {
        ClipboardViewItem viewItem = items.get(index);
        // The cached title and info are cleared only when the text really changed; the row is
        // redrawn in either case.
        if (!TextUtils.equals(viewItem.item.content, clipboardItem.content)) {
            viewItem.item.content = clipboardItem.content;
            viewItem.cachedTitle = null;
            viewItem.cachedInfo = null;
        }
        adapter.notifyItemRangeChanged(index, 1, null);
    }

    private void removeItem(int index) {
        items.remove(index);
        adapter.notifyItemRemoved(index);
        // Removing the last row brings back the empty view.
        if (items.isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adController != null) {
            adController.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adController != null) {
            adController.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the base class tears the activity down.
        if (adController != null) {
            adController.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void insertItem(ClipboardItem clipboardItem, Long id) {
        // Hides the empty view only if it was inflated earlier.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        clipboardItem.id = id;
        items.add(0, new ClipboardViewItem(clipboardItem));
        // With one row, a single insert notification is enough; otherwise the whole list is
        // refreshed and scrolled to the top so the new entry is seen.
        if (items.size() == 1) {
            adapter.notifyItemRangeInserted(0, 1);
        } else {
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    private void pasteFromClipboard(View view) {
        CharSequence text = ClipboardUtils.getClipboardText();
        // A null or zero-length clipboard only shows a message; nothing is written.
        if (text == null || text.length() == 0) {
            ToastHelper.show(R.string.ak);
            return;
        }
        final ClipboardItem clipboardItem = new ClipboardItem();
        clipboardItem.content = text.toString();
        clipboardItem.createdTime = System.currentTimeMillis();
        AppDatabase.getInstance().clipboardDao().insert(clipboardItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(id -> insertItem(clipboardItem, id))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Long>() {
                    @Override
                    public final void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // While the insert is pending the button shows another label; success and
                        // error both restore it.
                        pasteButton.setText(R.string.ap);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        pasteButton.setText(R.string.ao);
                        ToastHelper.showError(R.string.k1);
                    }

                    @Override
                    public final void onSuccess(Long aLong) {
                        pasteButton.setText(R.string.ao);
                        ToastHelper.show(R.string.k3);
                    }
                });
    }
}
