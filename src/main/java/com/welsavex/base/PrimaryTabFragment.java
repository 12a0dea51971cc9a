/*
 * Supplies the code_primary_tab layout id for the first tab page, which newInstance creates with
 * an empty argument bundle.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.welsavex.tofuknife.R;

/**
 * The first page of CodeActivity's tabs.
 */
public final class PrimaryTabFragment extends BaseFragment {

    public static PrimaryTabFragment newInstance() {
        Bundle args = new Bundle();
        PrimaryTabFragment fragment = new PrimaryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.code_primary_tab;
    }
}
