/*
 * Lists archived counter records from the database and lets the user share or delete each one. The
 * query runs off the main thread, and each record is wrapped as a CounterItemModel. A non-empty
 * result is shown in a RecyclerView; an empty one inflates an empty-state stub instead. Deleting a
 * row opens a confirm dialog, and the row waits in pendingItem until onResult gets the positive
 * button. The row then leaves the database first and the on-screen list second. A banner ad is
 * placed above the list by addAdView, and its lifecycle follows onResume, onPause and onDestroy.
 */
package com.welsavex.toolbox.module.counter.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.welsavex.base.AdBannerHelper;
import com.welsavex.base.AdConfig4;
import com.welsavex.base.AdLogListener;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.CounterFragment;
import com.welsavex.base.CounterItemModel;
import com.welsavex.base.CounterListAdapter;
import com.welsavex.base.ListDividerDecoration;
import com.welsavex.base.MessageDialogFragment;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;

import java.util.List;

public class ArchiveActivity extends BaseActivity implements MessageDialogFragment.OnResultListener {

    /**
     * Set only when the load returns a non-empty list, so it stays null when the empty view is
     * shown.
     */
    MultiTypeAdapter adapter;
    AdBannerHelper adHelper;
    List<CounterItemModel> items;
    /**
     * Holds the row whose delete dialog was opened last, because the dialog's result reaches
     * onResult without the row.
     */
    private CounterItemModel pendingItem;
    ContentLoadingProgressBar progressBar;

    @Override
    public final int getLayoutId() {
        return R.layout.as;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.br);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressBar = findViewById(R.id.jj);
        // The helper gets the banner unit id, a load listener, and addAdView as a method reference
        // that takes an AdView.
        adHelper = new AdBannerHelper(this, AdConfig4.InstanceHolder.getInstance().adUnitIds.bannerAdUnitId(),
                new AdLogListener() {
                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                        // adHelper is assigned only after the constructor returns, so a load
                        // callback that fires during construction sees null here and is ignored.
                        if (adHelper == null) {
                            return;
                        }
                        // Show the banner once and place the list below it.
                        AdView adView = adHelper.getAdView();
                        if (adView.getVisibility() != View.VISIBLE) {
                            adView.setVisibility(View.VISIBLE);

                            // Linking the list's top to the ad's id moves the list below the
                            // banner. Later loads skip this because the ad is already visible.
                            RecyclerView recyclerView = findViewById(R.id.jv);
                            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                            params.topToBottom = adView.getId();
                            recyclerView.setLayoutParams(params);
                        }
                    }
                }, this::addAdView);

        // The query runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent(DESTROY) drops them if the activity is destroyed first.
        AppDatabase.getInstance().countDao().getAll()
                .map(CounterItemModel::wrapList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<CounterItemModel>>() {

                    @Override
                    public final void onSubscribe(final Disposable d) {
                        super.onSubscribe(d);
                        // The progress bar shows at subscription and is hidden on both success and
                        // error.
                        progressBar.show();
                    }

                    @Override
                    public final void onError(final Throwable e) {
                        super.onError(e);
                        progressBar.hide();
                    }

                    @Override
                    public final void onSuccess(final List<CounterItemModel> list) {
                        progressBar.hide();
                        // An empty result inflates the stub and returns early, so the adapter and
                        // RecyclerView are never set up.
                        if (list.isEmpty()) {
                            showEmptyView();
                            return;
                        }
                        items = list;
                        adapter = new MultiTypeAdapter(items);
                        // The row binder gets two callbacks: the first opens the share dialog and
                        // the second asks to confirm a delete.
                        adapter.register(CounterItemModel.class,
                                new CounterListAdapter(
                                        ArchiveActivity.this::showShareDialog,
                                        ArchiveActivity.this::confirmDelete));
                        RecyclerView recyclerView = findViewById(R.id.jv);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(ArchiveActivity.this));
                        recyclerView.addItemDecoration(new ListDividerDecoration(ArchiveActivity.this));
                    }
                });
    }

    /**
     * The AdView spans the width with wrap-content height and is constrained below view bo inside
     * the dk ConstraintLayout.
     */
    private void addAdView(final AdView adView) {
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topToBottom = R.id.bo;
        ((ConstraintLayout) findViewById(R.id.dk)).addView(adView, params);
    }

    private void confirmDelete(final CounterItemModel item) {
        pendingItem = item;
        new MessageDialogFragment.MessageDialogBuilder(this)
                .setMessage(R.string.al)
                .setNegativeButton()
                .setPositiveButton(android.R.string.ok)
                .build()
                .show(getSupportFragmentManager(), "TipsDialogFragment");
    }

    /**
     * Called for an empty load result or after the last row is deleted. These cases never both
     * happen, because deleting needs a loaded, non-empty list.
     */
    final void showEmptyView() {
        ((ViewStub) findViewById(R.id.ij)).inflate();
    }

    /**
     * The share dialog gets the record wrapped inside the row model, not the model itself.
     */
    private void showShareDialog(CounterItemModel item) {
        CounterFragment.newInstance(item.item).show(getSupportFragmentManager(), "ShareCounterResultFragment");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onResult(final int which) {
        // Any button other than positive ends here, and nothing is deleted.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }

        final CounterItemModel item = pendingItem;
        if (item != null) {
            // The database delete runs on io. The list and adapter change only after the delete
            // completes, back on the main thread.
            AppDatabase.getInstance().countDao().delete(item.item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseCompletableObserver() {
                        @Override
                        public final void onComplete() {
                            // The position is read before removal because notifyItemRemoved needs
                            // the old index. A result of -1 means the row is already gone from the
                            // list, and its removal already ran the empty check.
                            int index = items.indexOf(item);
                            if (index != -1) {
                                items.remove(item);
                                adapter.notifyItemRemoved(index);
                                if (items.isEmpty()) {
                                    showEmptyView();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three lifecycle hooks check for null before touching the helper.
        if (adHelper != null) {
            adHelper.resumeAd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adHelper != null) {
            adHelper.pauseAd();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy runs.
        if (adHelper != null) {
            adHelper.destroyAd();
        }
        super.onDestroy();
    }

}
