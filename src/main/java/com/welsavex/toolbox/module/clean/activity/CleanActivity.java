/*
 * Finds cleanable files in storage and lists them as they are found, either deleting them (clean
 * button) or only measuring them (secondary button). A click asks for storage permission;
 * startCleaning then shows the scanning state on the main thread, runs computeCleanSize on an io
 * thread and shows the total back on the main thread, while CleanObserver keeps running true.
 * During the run onTotalSize and onItemsFound hop to the main thread to reset the list, add
 * batches and update the percentage. Leaving while running asks for confirmation, and confirming
 * or destroying sets the scanner's cancelled flag.
 */
package com.welsavex.toolbox.module.clean.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.CleanItem;
import com.welsavex.base.CleanOptions;
import com.welsavex.base.CleanScanner;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.FileItemBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import com.welsavex.base.MessageDialogFragment;
import com.welsavex.base.SizeFormatter;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CleanActivity extends BaseActivity implements MessageDialogFragment.OnResultListener {

    private List<CleanItem> items;

    private TextView cleanButton;
    private TextView secondaryButton;
    private TextView selectedButton;

    private TextView statusText;

    private ProgressBar progressBar;

    private ConstraintLayout rootLayout;

    private ViewGroup resultCard;
    private TextView resultText;

    private RecyclerView fileList;
    private MultiTypeAdapter adapter;

    /**
     * Written by CleanObserver from subscribe until success or error; blocks a second run and
     * decides whether leaving needs confirmation.
     */
    volatile boolean running = false;

    /**
     * Denominator of the progress percentage; set to 1 when a run starts and to the real total by
     * onTotalSize.
     */
    private volatile long totalBytes;

    /**
     * Sum of batch sizes reported so far in the current run, reset to 0 in showScanning.
     */
    private long completedBytes;

    /**
     * Scanner of the last run; kept after a scan-only run, cleared by CleanObserver after a delete
     * run, and flagged by cancelTask.
     */
    CleanScanner cleanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = (ConstraintLayout) findViewById(R.id.dk);
        statusText = (TextView) findViewById(R.id.ha);

        progressBar = (ProgressBar) findViewById(R.id.jj);

        cleanButton = (TextView) findViewById(R.id.bm);
        cleanButton.setOnClickListener(this::onCleanClicked);
        secondaryButton = (TextView) findViewById(R.id.bl);
        secondaryButton.setOnClickListener(this::onCacheClicked);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.am;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        // Posted so the title and background are cleared after the current setup pass has
        // finished.
        toolbar.post(this::clearToolbarTitle);
    }

    private void onNavigationClicked(View navigationIcon) {
        exitOrConfirm();
    }

    private void clearToolbarTitle() {
        toolbar.setTitle(null);
        toolbar.setBackground(null);
    }

    /**
     * While a run is active, leaving needs a dialog whose answer arrives in onResult; otherwise
     * the activity finishes at once.
     */
    private void exitOrConfirm() {
        if (!running) {
            finish();
        } else {
            MessageDialogFragment.MessageDialogBuilder builder = new MessageDialogFragment.MessageDialogBuilder(this)
                    .setMessage(R.string.ba)
                    .setNegativeButton()
                    .setPositiveButton(android.R.string.ok);
            builder.build().showSafely(getSupportFragmentManager(), "TipsDialogFragment");
        }
    }

    private void onCleanClicked(View view) {
        startScan(cleanButton, true);
    }

    private void onCacheClicked(View view) {
        startScan(secondaryButton, false);
    }

    /**
     * May be called off the main thread, so the list reset is moved onto it.
     */
    public final void onTotalSize(long result) {
        runOnUiThread(() -> initResultList(result));
    }

    /**
     * The first call inflates the list from its stub and creates items and adapter; later calls
     * empty the existing list and anchor it below ny with no top margin. onBatchFound needs items,
     * adapter and fileList, so this must run before the first batch arrives.
     */
    private void initResultList(long totalSize) {
        totalBytes = totalSize;
        statusText.setVisibility(View.GONE);
        if (fileList != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) fileList.getLayoutParams();
            layoutParams.topToBottom = R.id.ny;
            layoutParams.topMargin = 0;
            fileList.setLayoutParams(layoutParams);

            items.clear();
            adapter.notifyDataSetChanged();
            fileList.setVisibility(View.VISIBLE);

            return;
        }

        ViewStub viewStub = (ViewStub) findViewById(R.id.jw);
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter(items);
        adapter.register(CleanItem.class, new FileItemBinder());

        fileList = (RecyclerView) viewStub.inflate();
        fileList.setAdapter(adapter);
        fileList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.d, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.l9) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void startScan(TextView clickedButton, boolean delete) {
        // Clicks during a run are ignored; the clicked button is remembered for the progress text
        // and the result layout.
        if (running) {
            return;
        }
        selectedButton = clickedButton;
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> startCleaning(delete, permissions))
                .onDenied(CleanActivity::showErrorToast)
                .start();
    }

    private static void showErrorToast(List permissions) {
        ToastHelper.show(R.string.jm);
    }

    private void startCleaning(boolean delete, List permissions) {
        // showScanning is forced onto the main thread, the counting then runs on an io thread, and
        // showResult runs back on the main thread before CleanObserver sees the total.
        Completable scanning = Completable.fromAction(this::showScanning)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
        scanning.toSingle(() -> computeCleanSize(delete))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(this::showResult)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CleanObserver(this, delete));
    }

    /**
     * A scan, or a delete with no kept scan result, builds a new scanner. Only a scan-only run
     * keeps its file list for reuse.
     */
    private Long computeCleanSize(boolean delete) {
        long total;
        if (!delete || cleanTask == null || cleanTask.scannedFiles == null) {
            cleanTask = new CleanScanner(this, new CleanOptions(delete));
            CleanScanner task = cleanTask;
            List<File> files = task.collectFiles(task.rootDir);
            // options.delete equals the delete argument here, so only the scan-only path stores
            // the list.
            if (!task.options.delete) {
                task.scannedFiles = files;
            }
            total = task.cleanFiles(files);
        } else {
            // reuse the files found by the previous scan
            cleanTask.options = new CleanOptions(delete);
            // The options now ask for deletion, so the patterns are emptied and built again before
            // the kept files are processed.
            cleanTask.patterns.clear();
            cleanTask.buildPatterns();

            total = cleanTask.cleanFiles(cleanTask.scannedFiles);
        }
        return total;
    }

    private void showScanning() {
        // Only the clicked button stays visible, showing the scanning text and disabled.
        if (selectedButton == secondaryButton) {
            cleanButton.setVisibility(View.GONE);
        } else {
            secondaryButton.setVisibility(View.GONE);
        }

        selectedButton.setText(getString(R.string.bk));
        selectedButton.setEnabled(false);
        completedBytes = 0;
        // Starts at 1 so a percentage computed before onTotalSize arrives divides by a nonzero
        // value.
        totalBytes = 1;
        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);

        if (resultCard != null) {
            resultCard.setVisibility(View.GONE);
        }
        if (fileList != null) {
            fileList.setVisibility(View.GONE);
        }
    }

    private void showResult(long totalSize) {
        progressBar.setVisibility(View.GONE);

        // The card is inflated once and moved to index 0 so it is drawn beneath the other
        // children; later runs just show it again.
        if (resultCard == null) {
            resultCard = (ViewGroup) ((ViewStub) findViewById(R.id.d0)).inflate();
            resultText = (TextView) findViewById(R.id.d1);
            rootLayout.removeView(resultCard);
            rootLayout.addView(resultCard, 0);
        } else {
            resultCard.setVisibility(View.VISIBLE);
        }

        int iconId;
        // Nothing found: the card is placed above b5 with vertical bias 0.35 and at least 120 dp
        // tall, and the list is hidden.
        if (totalSize == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) resultCard.getLayoutParams();
            layoutParams.bottomToTop = R.id.b5;
            layoutParams.verticalBias = 0.35f;
            resultCard.setLayoutParams(layoutParams);
            resultCard.setMinimumHeight(DimenUtils.dpToPx(120));

            iconId = R.drawable.b2;
            resultText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);

            resultText.setText(R.string.bj);
            resultText.setVisibility(View.VISIBLE);

            fileList.setVisibility(View.GONE);
        } else {
            // Something found: the card sits under ny with its bottom constraint unset (-1), and
            // the list is placed 16 dp below it. The message and icon depend on which button
            // started the run.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) resultCard.getLayoutParams();
            layoutParams.topToBottom = R.id.ny;
            layoutParams.bottomToTop = -1;
            resultCard.setLayoutParams(layoutParams);
            resultCard.setMinimumHeight(0);

            String sizeString = SizeFormatter.format(totalSize);
            String result;
            if (selectedButton == secondaryButton) {
                result = getString(R.string.bh, sizeString);
                iconId = R.drawable.b2;
            } else {
                result = getString(R.string.bd, sizeString);
                iconId = R.drawable.b0;
            }
            resultText.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
            resultText.setText(result);
            resultText.setVisibility(View.VISIBLE);

            fileList.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams listLayoutParams = (ConstraintLayout.LayoutParams) fileList.getLayoutParams();
            listLayoutParams.topToBottom = resultCard.getId();
            listLayoutParams.topMargin = DimenUtils.dpToPx(16);
            fileList.setLayoutParams(listLayoutParams);
        }

        // Re-enables the clicked button with its idle text and shows the other button again.
        selectedButton.setEnabled(true);
        if (selectedButton == secondaryButton) {
            selectedButton.setText(R.string.b8);
            cleanButton.setVisibility(View.VISIBLE);
        } else {
            selectedButton.setText(R.string.b_);
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    public final void onItemsFound(List<CleanItem> foundItems, int size) {
        runOnUiThread(() -> onBatchFound(size, foundItems));
    }

    /**
     * Example: 250 reported of 1000 total gives 25.0, shown as "25%"; %.0f rounds, so 33.6 shows
     * as "34%". The list scrolls to its last item once the refreshed adapter has been laid out.
     */
    private void onBatchFound(int batchSize, List batch) {
        completedBytes += batchSize;
        double percent = completedBytes * 100.0f / totalBytes;
        selectedButton.setText(String.format(Locale.getDefault(), "%.0f%%", percent));

        items.addAll(batch);
        adapter.notifyDataSetChanged();
        fileList.post(this::scrollToLast);
    }

    private void scrollToLast() {
        fileList.scrollToPosition(items.size() - 1);
    }

    @Override
    public void onDestroy() {
        // Cancelling only sets the scanner's flag; the Rx chain itself is disposed by
        // bindUntilEvent on destroy.
        super.onDestroy();
        cancelTask();
    }

    @Override
    public void onBackPressed() {
        // Back during a run goes through the same confirmation as the navigation icon.
        if (running) {
            exitOrConfirm();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResult(int result) {
        // Any button other than positive keeps the run going; positive cancels the scanner and
        // closes the activity.
        if (result != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        cancelTask();
        finish();
    }

    private void cancelTask() {
        if (cleanTask != null) {
            cleanTask.cancelled = true;
        }
    }
}
