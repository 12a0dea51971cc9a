/*
 * Hosts a web page in a fragment built from launch extras, and provides a static helper that
 * drives a page-load progress bar. onCreate reads the url, page name, title and show-url flag and
 * adds the fragment to the container. updateProgress takes a progress value. At 100 it hides the
 * bar after a short delay that is tied to the given lifecycle, and at any other value it shows the
 * bar.
 */
package com.welsavex.base.activity;

import com.welsavex.base.R;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsavex.base.BaseSingleObserver;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.base.WebViewFragment;

import java.util.concurrent.TimeUnit;

public class WebViewActivity extends ToolbarActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vv_base_activity);
        Intent intent = getIntent();
        String url = intent.getStringExtra("URL");
        String pageName = intent.getStringExtra("PAGE_NAME");
        String title = intent.getStringExtra("TITLE");
        // SHOW_URL defaults to true when the extra is absent. The three string extras are null
        // when absent and are passed on as they are.
        boolean showUrl = intent.getBooleanExtra("SHOW_URL", true);
        WebViewFragment fragment = WebViewFragment.newInstance(url, pageName, title, showUrl);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, "WebViewFragment").commit();
    }


    public static void updateProgress(@NonNull LifecycleProvider<ActivityEvent> provider, ProgressBar progressBar, int progress) {
        // Animated progress needs API 24 (N). On earlier versions the bar jumps straight to the
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
        // At 100 the bar is hidden 500 ms later, but only if it still reads 100 then. A new load
        // that resets the value during the wait keeps the bar visible. The timer is disposed on
        // DESTROY, so it does not run after the activity is gone.
        if (progress == 100) {
            Maybe.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseSingleObserver() {
                        @Override
                        public final void onSuccess(Object data) {
                            if (progressBar.getProgress() == 100) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            // Any value other than 100 shows the bar again, for example when a new page starts
            // loading.
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
