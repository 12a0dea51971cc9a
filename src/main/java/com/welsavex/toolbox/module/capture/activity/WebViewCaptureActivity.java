/*
 * Shows a web page in a WebView built in code and saves the whole page as a JPEG on request. The
 * capture menu item is refused before the page has loaded or while a capture runs. Otherwise
 * storage permission is requested, the item title switches to a working text, and saveCapture runs
 * on the main thread 100 ms later. CaptureObserver sets capturing on subscribe, and showReadyTitle
 * clears it. The save result comes back through onCaptureResult, which restores the title, queues
 * a media scan of the saved file on an io thread and reports the outcome.
 */
package com.welsavex.toolbox.module.capture.activity;

import androidx.core.content.ContextCompat;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.Capturer;
import com.welsavex.base.DoubleClickListener;
import com.welsavex.base.Logger;
import com.welsavex.base.NoOpCompletableObserver;
import com.welsavex.base.MediaSaver;
import com.welsavex.base.MessageHelper;
import com.welsavex.base.OnCaptureListener;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.ViewCapture;
import com.welsavex.base.KeepCaptureListener;
import com.welsavex.base.SaveCaptureListener;
import com.welsavex.base.ViewCaptureBuilder;
import com.welsavex.base.ViewCapturer;
import com.welsavex.base.WebViewCapturer;
import com.welsavex.tofuknife.R;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WebViewCaptureActivity extends BaseActivity implements ViewCapture.Callback {

    private static final String DATA = "DATA";

    private static final String SHOW_CLOSE_ICON = "SHOW_CLOSE_ICON";

    public ConstraintLayout rootLayout;
    public ProgressBar progressBar;

    private WebView webView;
    private String url;

    private Menu menu;
    private boolean showCloseIcon;

    // set once the page has finished loading
    boolean pageLoaded;

    // true while a capture is in progress
    boolean capturing;

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.ai);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fe;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = (ConstraintLayout) findViewById(R.id.dk);
        progressBar = (ProgressBar) findViewById(R.id.jj);

        // Called before the WebView is created, as the platform requires, so the capture can draw
        // the whole document rather than only its visible part.
        WebView.enableSlowWholeDocumentDraw();

        // Zero height with top and bottom constraints makes the WebView fill the space from below
        // view bo down to the bottom of the parent.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.topToBottom = R.id.bo;
        layoutParams.bottomToBottom = 0;

        // Created with the application context, so the WebView does not hold this activity as its
        // context.
        webView = new WebView(getApplicationContext());
        webView.setId(R.id.ox);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        // Inserted just before the view that precedes the progress bar, so it is drawn under the
        // bar; with the bar at index 3 the WebView goes to index 2. If the bar is the first child
        // the index is -1, which appends at the end.
        int webViewIndex = rootLayout.indexOfChild(progressBar) - 1;
        rootLayout.addView(webView, webViewIndex, layoutParams);
        webView.setWebViewClient(new CaptureWebViewClient(this));

        WebView.setWebContentsDebuggingEnabled(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // A fresh start takes the url and close-icon flag from the intent and loads the page; a
        // recreation reads them from the saved bundle and restores the WebView state instead of
        // reloading.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            url = intent.getStringExtra(DATA);
            showCloseIcon = intent.getBooleanExtra(SHOW_CLOSE_ICON, false);
            webView.loadUrl(url);
        } else {
            url = savedInstanceState.getString(DATA);
            showCloseIcon = savedInstanceState.getBoolean(SHOW_CLOSE_ICON, false);
            webView.restoreState(savedInstanceState);
        }

        if(showCloseIcon) {
            toolbar.setNavigationIcon(R.drawable.ew);
        }
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        // A double tap on the toolbar scrolls the page to the top, keeping the horizontal offset;
        // before the page has loaded it does nothing.
        toolbar.setOnClickListener(new DoubleClickListener(this::scrollToTop));
    }

    private void scrollToTop() {
        if(pageLoaded) {
            webView.scrollTo(webView.getScrollX(), 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.b, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The capture item is answered in three ways: not loaded yet, already capturing, or ask
        // for storage permission and then capture; each case consumes the event.
        if (item.getItemId() == R.id.k9) {
            if(!pageLoaded) {
                MessageHelper.showMessageRes(this, R.string.ac);
            } else if (capturing) {
                MessageHelper.showMessageRes(this, R.string.a_);
            } else {
                AndPermission.with(this)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted(this::captureAfterDelay)
                        .onDenied(WebViewCaptureActivity::onPermissionDenied)
                        .start();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A denied storage request only shows a toast; the menu title and the capturing flag stay
     * unchanged.
     */
    private static void onPermissionDenied(List permissions) {
        ToastHelper.show(R.string.jm);
    }

    private void showWorkingTitle() {
        setMenuTitle(getString(R.string.a_));
    }

    /**
     * Clears the capturing flag as well as resetting the title; it is the only place in this class
     * that lets a new capture start again.
     */
    void showReadyTitle() {
        capturing = false;
        setMenuTitle(getString(R.string.af));
    }

    /**
     * The menu may not be created yet or may lack the item; the title change is then skipped.
     */
    private void setMenuTitle(String title) {
        if (menu == null) {
            return;
        }
        MenuItem menuItem = menu.findItem(R.id.k9);
        if (menuItem == null) {
            return;
        }
        menuItem.setTitle(title);
    }

    /**
     * showWorkingTitle runs at subscription, then after 100 ms on the main thread saveCapture
     * runs, so the WebView is drawn on the main thread. The chain is disposed when the activity is
     * destroyed.
     */
    private void captureAfterDelay(List permissions) {
        Completable.fromAction(this::showWorkingTitle)
                .delay(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .andThen(Completable.fromAction(this::saveCapture))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CaptureObserver(this));
    }

    private void saveCapture() {
        WebView webView = this.webView;
        ViewCaptureBuilder builder = new ViewCaptureBuilder<>();
        Capturer capturer = webView instanceof WebView ? new WebViewCapturer() : new ViewCapturer();
        ViewCapture capture = builder.capture;
        capture.view = webView;
        capture.capturer = capturer;
        // The capture is configured as a .jpg at quality 80, named by MediaSaver, stored under
        // Pictures/TofuKnife/WebCapture, with this activity as callback.
        builder.capture.quality = 80;
        String extension = ".".concat("jpg");
        builder.capture.extension = extension;
        ViewCapture config = builder.capture;
        config.fileName = MediaSaver.getImageFileName((String) null);
        config.directory = Environment.DIRECTORY_PICTURES + File.separator + "TofuKnife" + File.separator + "WebCapture";
        ViewCapture viewCapture = config.setCallback(this);
        // Saving needs mounted external storage and a granted write permission (0 is
        // PERMISSION_GRANTED); otherwise an error is logged and failure is reported with no path
        // or uri.
        if ("mounted".equals(Environment.getExternalStorageState())
                && ContextCompat.checkSelfPermission(viewCapture.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // For a view that is an Activity the bitmap goes to SaveCaptureListener directly, or,
            // if capture() leaves it null, the listener is attached to the capturer to receive it
            // later.
            if (viewCapture.view instanceof Activity) {
                OnCaptureListener listener = new SaveCaptureListener(viewCapture);
                if (viewCapture.bitmap == null) {
                    viewCapture.capture();
                    if (viewCapture.bitmap == null) {
                        // bitmap not ready yet, deliver it once the capturer has drawn it
                        viewCapture.capturer.listener = new KeepCaptureListener(viewCapture, listener);
                        return;
                    }
                    listener.onCapture(viewCapture.bitmap);
                    return;
                }
                listener.onCapture(viewCapture.bitmap);
                return;
            }
            // Any other view is captured now and its bitmap is written by a SaveTask started with
            // execute.
            viewCapture.new SaveTask(viewCapture.capture()).execute(new Void[0]);
            return;
        }
        Log.e(viewCapture.tag, "ViewCapture couldn't save. Make sure permission to write to storage is granted");
        viewCapture.notifyResult(false, null, null);
    }

    @Override
    public final void onCaptureResult(boolean isSave, String path, Uri uri) {
        Logger.debug("isSave: %s, path: %s, uri: %s", isSave, path, uri);
        showReadyTitle();
        if (isSave) {
            Completable.fromAction(() -> shareFile(uri))
                    .subscribeOn(Schedulers.io())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new NoOpCompletableObserver());
            MessageHelper.showShortMessage(this, R.string.k4);
        } else {
            MessageHelper.showShortMessage(this, R.string.k5);
        }
    }

    private void shareFile(Uri uri) {
        MediaSaver.scanMediaFile(this, uri);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Teardown order: the WebView is detached from the layout, emptied of content and history,
     * unhooked from its clients, then destroyed and the field released before the base class runs
     * its own onDestroy.
     */
    @Override
    public void onDestroy() {
        rootLayout.removeAllViews();
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(DATA, url);
        outState.putBoolean(SHOW_CLOSE_ICON, showCloseIcon);
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
