package com.welsavex.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base: sets the content view from getLayoutId() and makes the layout's Toolbar (id
 * toolbar) the action bar, titled by getToolbarTitle(); the toolbar's navigation button goes back.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    protected Toolbar toolbar;
    /** True from onSaveInstanceState until the next resume, while no dialog can be shown. */
    protected boolean stateSaved;
    /** Dialogs (with their tags) waiting for the next resume to be shown. */
    protected final List<Pair<DialogFragment, String>> pendingDialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // 0 means the subclass sets its own content.
        if (layoutId != 0) {
            setContentView(layoutId);
            setupToolbar();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        stateSaved = false;
        for (Pair<DialogFragment, String> pending : pendingDialogs) {
            pending.first.show(getSupportFragmentManager(), pending.second);
        }
        pendingDialogs.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    public int getLayoutId() {
        return 0;
    }

    public String getToolbarTitle() {
        return null;
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        String title = getToolbarTitle();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * A visible fragment that is a BackPressListener gets the back press first.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackPressListener && fragment.isVisible()
                    && ((BackPressListener) fragment).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
