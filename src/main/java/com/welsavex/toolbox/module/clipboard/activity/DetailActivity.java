/*
 * Shows one clipboard entry in an editable field, with save, copy, share and a
 * confirm-before-delete action. The item comes from the intent or, after recreation, from saved
 * state, along with resultType, which records whether it was updated (1) or deleted (2).
 * setResultData returns that type and the item to the caller only for those two values, and it is
 * called on back, on toolbar navigation and after a delete. Database writes run on the io
 * scheduler and report back on the main thread, bound to the activity's lifetime.
 */
package com.welsavex.toolbox.module.clipboard.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.ClipboardItem;
import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.DateFormatter;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.IntentUtils;
import com.welsavex.base.KeyboardHelper;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.MessageDialogFragment;
import com.welsavex.base.MessageHelper;
import com.welsavex.base.ToastHelper;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;

import java.util.concurrent.TimeUnit;

public class DetailActivity extends BaseActivity implements MessageDialogFragment.OnResultListener {
    // 1: the item was updated, 2: the item was deleted
    int resultType;
    private ClipboardItem item;
    private TextInputEditText editText;

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.aq);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the intent, so edits and the result type survive
        // recreation.
        if (savedInstanceState == null) {
            item = getIntent().getParcelableExtra("DATA");
        } else {
            item = savedInstanceState.getParcelable("DATA");
            resultType = savedInstanceState.getInt("TYPE");
        }

        final View container = findViewById(R.id.dk);
        container.setOnClickListener(this::onRootClick);
        editText = findViewById(R.id.bq);

        findViewById(R.id.ka).setOnClickListener(this::saveText);
        findViewById(R.id.e9).setOnClickListener(this::showTipsDialog);
        findViewById(R.id.dz).setOnClickListener(this::copyText);

        // Child positions are known only after layout, so the minimum line count is computed once
        // on the first global layout pass.
        LayoutUtils.addOneShotGlobalLayoutListener(container, this::updateMinLines);

        editText.setText(item.content);

        // Posted on the toolbar, so the title is set to the item's formatted creation time after
        // onCreate returns.
        toolbar.post(this::updateTitle);
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        toolbar.setNavigationOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        setResultData();
        finish();
    }

    private void onRootClick(View view) {
        KeyboardHelper.hideSoftInput(this);
    }

    private void updateMinLines(View container) {
        View titleLayout = findViewById(R.id.dq);
        View cardView = findViewById(R.id.b5);
        // Example: a 600 px gap times 0.4 gives 240, divided by 24 dp (72 px at 3x density) gives
        // 3.33, rounded up to 4 lines.
        int containerHeight = cardView.getTop() - titleLayout.getTop();
        float scale = 0.4f;
        int minLines = (int) Math.ceil(containerHeight * scale / DimenUtils.dpToPx(24.0f));
        editText.setMinLines(minLines);
    }

    private void showSavedMessage() {
        MessageHelper.showShortMessage(this, R.string.am);
    }

    private void updateTitle() {
        toolbar.setTitle(DateFormatter.format(item.createdTime));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.c, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.lc) {
            Editable text = editText.getText();
            if (text == null || text.length() == 0) {
                ToastHelper.show(R.string.ar);
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The same text goes in as both body and subject; the method returns true because
                // the share item is handled even when the text is empty.
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_SUBJECT, text);
                IntentUtils.startIntentSafely(this, intent);
            }
            return true;
        }
        return false;
    }

    final void setResultData() {
        Intent resultData = new Intent();
        // For any other value no result is set, so the list screen is left unchanged.
        if (resultType == 1 || resultType == 2) {
            resultData.putExtra("DATA", item);
            resultData.putExtra("TYPE", resultType);
            setResult(RESULT_OK, resultData);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("DATA", item);
        outState.putInt("TYPE", resultType);
    }

    @Override
    public void onBackPressed() {
        setResultData();
        super.onBackPressed();
    }

    @Override
    public final void onResult(int result) {
        // Only a positive answer from the confirmation dialog deletes; any other result is
        // ignored.
        if (result == RESULT_OK) {
            AppDatabase.getInstance().clipboardDao().delete(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(this::showSavedMessage)
                    .delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseCompletableObserver() {
                        @Override
                        public void onComplete() {
                            resultType = 2;
                            setResultData();
                            finish();
                        }
                    });
        }
    }

    private void copyText(View view) {
        Editable text = editText.getText();
        // Empty text shows a message instead of copying.
        if (text == null || text.length() == 0) {
            ToastHelper.show(R.string.ar);
            return;
        }
        ClipboardUtils.copyToClipboard(text);

        ToastHelper.show(R.string.jh);
    }

    private void showTipsDialog(View view) {
        // Built with this activity, which implements the dialog's result listener; onResult
        // handles the answer.
        new MessageDialogFragment.MessageDialogBuilder(this)
                .setMessage(R.string.al)
                .setNegativeButton()
                .setPositiveButton(R.string.ji)
                .build()
                .show(getSupportFragmentManager(), "TipsDialogFragment");
    }

    private void saveText(View view) {
        Editable text = editText.getText();
        // Empty text is ignored without any message.
        if (text == null || text.length() == 0) {
            return;
        }
        String newText = text.toString();
        // The in-memory item changes before the write, while resultType becomes 1 only once the
        // update completes.
        item.content = newText;

        AppDatabase.getInstance().clipboardDao().update(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onComplete() {
                        resultType = 1;
                        ToastHelper.show(R.string.k3);
                    }
                });
    }
}
