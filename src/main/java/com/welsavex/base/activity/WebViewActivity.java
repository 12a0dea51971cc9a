package com.welsavex.base.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsavex.base.AppResources;
import com.welsavex.base.BaseMaybeObserver;
import com.welsavex.base.LifecycleEvent;
import com.welsavex.base.LifecycleProvider;
import com.welsavex.base.MainScheduler;
import com.welsavex.base.MaybeTimer;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.base.WebViewFragment;

import java.util.concurrent.TimeUnit;

public class WebViewActivity extends ToolbarActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.vv_base_activity);
        Intent intent = getIntent();
        // Any missing string extra arrives as null. SHOW_URL defaults to true.
        String url = intent.getStringExtra("URL");
        String pageName = intent.getStringExtra("PAGE_NAME");
        String title = intent.getStringExtra("TITLE");
        boolean showUrl = intent.getBooleanExtra("SHOW_URL", true);
        WebViewFragment fragment = WebViewFragment.newInstance(url, pageName, title, showUrl);
        getSupportFragmentManager().a().b(AppResources.id.fragment_container, fragment, "WebViewFragment").b();
    }


    public static void updateProgress(@NonNull LifecycleProvider<LifecycleEvent> provider, ProgressBar progressBar, int progress) {
        // setProgress(int, boolean) with animation exists only from API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(progress, true);
        } else {
            progressBar.setProgress(progress);
        }
        // Reaching 100 schedules hiding the bar. Any lower value shows it again immediately.
        if (progress == 100) {
            // Binding to DESTROY drops the pending callback once the provider is destroyed.
            MaybeTimer.timer(TimeUnit.MILLISECONDS, MainScheduler.get())
                    .compose(provider.bindUntilEvent(LifecycleEvent.DESTROY))
                    .subscribe(new BaseMaybeObserver() {
                        @Override
                        public final void onSuccess(Object data) {
                            // Progress is re-checked because a new load may have lowered it since
                            // the timer started. The bar then stays visible.
                            if (progressBar.getProgress() == 100) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
