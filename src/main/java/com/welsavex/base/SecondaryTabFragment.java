/*
 * Tab page fragment whose only behaviour is the layout it hands to BaseFragment.
 */
package com.welsavex.base;

import android.os.Bundle;

import com.welsavex.tofuknife.R;

/**
 * The second page of CodeActivity's tabs.
 */
public final class SecondaryTabFragment extends BaseFragment {

    public static SecondaryTabFragment newInstance() {
        // The bundle is empty, but arguments set here are kept when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        SecondaryTabFragment fragment = new SecondaryTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.code_secondary_tab;
    }
}
