/*
 * Base for fragments that inflate the layout named by getLayoutId and keep their host activity and
 * context as fields from onAttach on.
 */
package com.welsavex.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment base: inflates getLayoutId() and keeps its host activity and context while attached.
 */
public abstract class BaseFragment extends RxFragment {
    protected AppCompatActivity activity;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        this.activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();
}
