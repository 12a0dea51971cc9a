/*
 * Lets the user paste or type text, pulls the URLs out of it and opens one of them for web
 * capture. The confirm button uses the typed text, or the clipboard text when the box is empty.
 * The text is parsed off the main thread. With no URLs a toast appears, one URL opens directly,
 * and several URLs open a choice dialog that answers through onItemChosen. openWebView adds a
 * default scheme when the URL has none before it starts WebViewCaptureActivity.
 */
package com.welsavex.toolbox.module.capture.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.CaptureLauncher;
import com.welsavex.base.ChoiceDialogFragment;
import com.welsavex.base.ClipboardUtils;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.TextWatcherAdapter;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.UrlParser;
import com.welsavex.tofuknife.R;

import java.util.List;

public class UrlEditTextActivity extends BaseActivity implements ChoiceDialogFragment.OnItemChosenListener {
    /**
     * Accepted schemes; the first entry is also the one added to URLs that have neither.
     */
    public static final String[] urlPrefixes = new String[]{
            "https://",
            "http://"
    };

    private EditText urlInput;
    /**
     * Assigned after the text watcher is registered; that works because the watcher fires only
     * when the text is edited, which happens after onCreate.
     */
    Button confirmButton;

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.ai);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = findViewById(R.id.dk);
        view.setOnClickListener(view1 -> openCapture(view1));

        urlInput = findViewById(R.id.oi);
        urlInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button label switches between one string for an empty box and another once
                // there is text.
                confirmButton.setText(s.length() == 0 ? R.string.ad : R.string.af);
            }
        });

        confirmButton = findViewById(R.id.b0);
        confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));

        // Runs once after the first layout, when view positions are known, so adjustInputLines can
        // measure real pixel offsets.
        LayoutUtils.addOneShotGlobalLayoutListener(view, view1 -> adjustInputLines(view1));
    }

    private void openCapture(View view) {
        CaptureLauncher.launch(this);
    }

    private void onConfirmClick(View view) {
        Editable editable = urlInput.getText();

        // With an empty box the clipboard is used as input and shown in the box; if the clipboard
        // is empty too, only a toast appears.
        if (editable == null || editable.length() == 0) {
            CharSequence clipText = ClipboardUtils.getClipboardText();
            if (clipText == null || clipText.length() == 0) {
                ToastHelper.show(R.string.h2);
                return;
            }
            urlInput.setText(clipText);
            resolveUrls(clipText);
        } else {
            resolveUrls(editable);
        }
    }

    private void adjustInputLines(View view) {
        // 输入框最小行数占可用高度的 2 / 5，每行按 24dp 估算
        View inputWrapper = findViewById(R.id.oj);
        // Example: wrapper top 200px, b5 top 1400px, 24dp = 72px at density 3; 1200 × 0.4 = 480,
        // 480 / 72 ≈ 6.67, so the ceiling gives 7 lines.
        int quota = (int) Math.ceil((findViewById(R.id.b5).getTop() - inputWrapper.getTop()) * 0.4F / DimenUtils.dpToPx(24));
        urlInput.setMinLines(quota);
    }

    private void resolveUrls(CharSequence urlsText) {
        // Parsing runs on the io scheduler and the result comes back on the main thread. Binding
        // to DESTROY drops the result if the activity is destroyed first.
        Single.fromCallable(() -> parseUrls(urlsText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Disabled while a parse runs, so repeated taps cannot start parallel
                        // parses; success and error both re-enable it.
                        confirmButton.setEnabled(false);
                    }

                    @Override
                    public void onSuccess(List<String> urls) {
                        confirmButton.setEnabled(true);

                        int size = urls.size();

                        if (size == 0) {
                            ToastHelper.showLong(R.string.ag);
                        } else if (size == 1) {
                            openWebView(urls.get(0));
                        } else {
                            String[] urlArray = new String[size];
                            urls.toArray(urlArray);
                            ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance(urlArray);
                            // The chosen URL comes back through onItemChosen, which opens it like
                            // a single result.
                            fragment.show(getSupportFragmentManager(), "UrlListDialogFragment");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        confirmButton.setEnabled(true);
                    }
                });
    }

    /**
     * toString copies the text, so the io thread parses a fixed snapshot even if the Editable is
     * edited meanwhile.
     */
    private static List<String> parseUrls(CharSequence str) {
        return UrlParser.parse(str.toString());
    }

    private void openWebView(String url) {
        final String prefix = urlPrefixes[0];
        boolean hasValidProtocolPrefix = false;

        for (String urlPrefix : urlPrefixes) {
            int prefixLength = urlPrefix.length();
            // 先检查 url 的长度是否 >= 协议头的长度，再作判定。
            if (url.length() >= prefixLength && url.substring(0, prefixLength).equalsIgnoreCase(urlPrefix)) {
                hasValidProtocolPrefix = true;
                break;
            }
        }

        // 如果已经包含协议头，则原样使用该地址；
        // 否则，则在地址前面加上默认使用的 prefix。
        if (!hasValidProtocolPrefix) {
            url = prefix + url;
        }

        Intent intent = new Intent(this, WebViewCaptureActivity.class);
        // The URL travels to the capture screen under the DATA extra.
        intent.putExtra("DATA", url);
        startActivity(intent);
    }

    @Override
    public final void onItemChosen(String item) {
        openWebView(item);
    }
}
