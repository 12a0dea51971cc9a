/*
 * Handles text shared into the app: it reads Intent.EXTRA_TEXT, parses URLs from it off the main
 * thread and routes the result. No URLs gives a toast, one URL opens the capture screen at once
 * and finishes, and several URLs show a choice dialog. Picking an item or dismissing the dialog
 * finishes the activity. Capture screens started from here also get a close icon flag.
 */
package com.welsavex.toolbox.module.capture.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;

import com.welsavex.base.BaseObserver;
import com.welsavex.base.ChoiceDialogFragment;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.base.UrlParser;
import com.welsavex.tofuknife.R;

import java.util.List;

public class WebCaptureUrlImportActivity extends ToolbarActivity implements ChoiceDialogFragment.OnItemChosenListener, ChoiceDialogFragment.OnDismissListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String urlString = getIntent().getStringExtra(Intent.EXTRA_TEXT);

        Single.fromCallable(() -> parseUrls(urlString))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> urls) {
                        int size = urls.size();

                        // With no URLs only a toast is shown, and the activity stays open.
                        if (size == 0) {
                            ToastHelper.showLong(R.string.ab);
                        } else if (size == 1) {
                            openWebView(urls.get(0));
                            finish();
                        } else {
                            String[] urlArray = new String[size];
                            urls.toArray(urlArray);
                            // After the activity is recreated, the fragment manager brings back an
                            // existing dialog while onCreate parses again, so this tag check stops
                            // a second copy from being shown.
                            if (getSupportFragmentManager().findFragmentByTag("UrlListDialogFragment") == null) {
                                ChoiceDialogFragment fragment = ChoiceDialogFragment.newInstance(urlArray);
                                fragment.show(getSupportFragmentManager(), "UrlListDialogFragment");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A parse failure is reported by BaseObserver and then closes the
                        // activity.
                        finish();
                    }
                });
    }

    final void openWebView(String url) {
        Intent intent = new Intent(this, WebViewCaptureActivity.class);
        intent.putExtra("DATA", url);
        // Extra flag sent only from this entry point, beside the DATA URL.
        intent.putExtra("SHOW_CLOSE_ICON", true);
        startActivity(intent);
    }

    private static List<String> parseUrls(String str) {
        return UrlParser.parse(str);
    }

    @Override
    public final void onItemChosen(String item) {
        openWebView(item);
        // After a choice the activity closes, so going back does not return to an empty import
        // screen.
        finish();
    }

    @Override
    public final void onDismissed() {
        finish();
    }
}
