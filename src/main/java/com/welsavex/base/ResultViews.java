/*
 * Groups the four views of a result area (container, title, subtitle and action button) so they
 * can be passed around as one object; it holds only final references and has no behavior of its
 * own.
 */
package com.welsavex.base;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ResultViews {

    public final ViewGroup container;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialButton actionButton;

    public ResultViews(ViewGroup container,
                       MaterialTextView titleView,
                       MaterialTextView subtitleView, MaterialButton actionButton) {
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
    }
}
