/*
 * Hosts a WebView in a toolbar fragment that loads one URL taken from its arguments. The WebView
 * is built in code when the view is created, then loaded or restored in onActivityCreated, paused
 * and resumed with the fragment, and torn down in onDestroyView. WebViewFragmentClient and
 * WebViewFragmentChromeClient call back into it to update pageFinished, the progress bar, the
 * subtitle and the title. Back presses walk the page history, and a double click on the toolbar
 * scrolls to the top once a page has finished.
 */
package com.welsavex.base;

import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.util.concurrent.TimeUnit;

public final class WebViewFragment extends ToolbarFragment implements BackPressListener {

    public ViewGroup contentLayout;

    @Nullable
    private String url;

    @Nullable
    private String pageName;

    /**
     * When non-empty, this is the fixed toolbar title, and WebViewFragmentChromeClient then leaves
     * page titles unused.
     */
    @Nullable
    String title;

    /**
     * When true, the toolbar subtitle shows the current URL, passed through UrlFormatter.
     */
    private boolean showUrl;

    public ProgressBar progressBar;

    @Nullable
    private WebView webView;

    /**
     * Set by WebViewFragmentClient, false on page start and true on finish. scrollWebViewToTop
     * only acts while it is true.
     */
    boolean pageFinished;

    public WebViewFragment() {
    }

    /**
     * The Bundle keys written here are the ones onCreate reads back. Arguments survive fragment
     * recreation, unlike plain fields.
     */
    public static WebViewFragment newInstance(@Nullable String url, @Nullable String pageName, @Nullable String title, boolean showUrl) {
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putString("PAGE_NAME", pageName);
        args.putString("TITLE", title);
        args.putBoolean("SHOW_URL", showUrl);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // Without arguments, url, pageName and title stay null and showUrl stays false.
        if (args == null) return;
        url = args.getString("URL");
        pageName = args.getString("PAGE_NAME");
        title = args.getString("TITLE");
        showUrl = args.getBoolean("SHOW_URL");
    }

    @Override
    protected final String getToolbarTitle() {
        return title;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.vv_web_view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigateUp);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        toolbar.setOnClickListener(new DoubleClickListener(this::scrollWebViewToTop));

        updateSubtitle(url);

        contentLayout = view.findViewById(R.id.content_layout);
        // The WebView is created with the application context rather than the activity and is
        // added to contentLayout in code, so onDestroyView can detach and destroy it on its own.
        webView = new WebView(context.getApplicationContext());
        webView.setId(R.id.web_view);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentLayout.addView(webView);
        progressBar = view.findViewById(R.id.progress_bar);
        webView.setWebViewClient(new WebViewFragmentClient(this));
        webView.setWebChromeClient(new WebViewFragmentChromeClient(this));
        WebView.setWebContentsDebuggingEnabled(false);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled. On Lollipop and later, mixed content follows
        // compatibility mode, where some HTTP subresources may load inside HTTPS pages.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void onNavigateUp(View view) {
        activity.finish();
    }

    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            webView.reload();
            return true;
        }
        return false;
    }

    /**
     * Only acts once a page has finished. It keeps the horizontal offset and sets the vertical one
     * to 0.
     */
    private void scrollWebViewToTop() {
        if (pageFinished) {
            webView.scrollTo(webView.getScrollX(), 0);
        }
    }

    /**
     * Called at view creation and by the client on each navigation. Does nothing unless showUrl
     * was set.
     */
    void updateSubtitle(@Nullable String url) {
        if (showUrl) {
            toolbar.setSubtitle(UrlFormatter.format(url));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On a fresh start this loads url. After recreation it restores the history saved in
        // onSaveInstanceState instead of loading again, or loads url when no history was saved.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.vv_web_view, menu);
    }

    /**
     * Returns true, consuming the back press, while the WebView has history. Returning false lets
     * the host handle it.
     */
    @Override
    public final boolean handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Teardown runs in a fixed order: detach from the layout, load an empty page, drop the
     * history, and unhook both clients so late callbacks no longer reach this fragment. Only then
     * is the WebView destroyed and the reference cleared, before the fragment's own view goes.
     */
    @Override
    public final void onDestroyView() {
        contentLayout.removeAllViews();
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.destroy();
        webView = null;
        super.onDestroyView();
    }

    /**
     * Forwarding onResume and onPause lets the WebView pause and resume its page processing along
     * with the fragment.
     */
    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Static so the clients can pass in the fragment and its bar. Progress below 100 shows the
     * bar. At 100 a 500 ms main-thread timer hides it, and that timer is disposed if the
     * fragment's view is destroyed first.
     */
    @UiThread
    public static void updateProgress(BaseFragment self, final ProgressBar progressBar, int progress) {
        // Animated progress updates need API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
        if (progress == 100) {
            // Hide the bar shortly afterwards unless a new load has started meanwhile
            Maybe.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(self.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new BaseSingleObserver() {
                        @Override
                        public final void onSuccess(Object value) {
                            if (progressBar.getProgress() == 100) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the back/forward list into outState, which onActivityCreated reads back with
        // restoreState. Nothing is written while the view is destroyed.
        if (webView != null) {
            webView.saveState(outState);
        }
    }
}
