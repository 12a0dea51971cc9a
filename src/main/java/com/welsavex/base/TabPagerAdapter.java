/*
 * Supplies two pages: position 0 gets PrimaryTabFragment with title R.string.ce, and every other
 * position gets SecondaryTabFragment with title R.string.cf.
 */
package com.welsavex.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welsavex.tofuknife.R;

public final class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm, 1);
    }

    @Override
    public final Fragment getItem(int position) {
        // The pager asks for a fragment only when it holds none for this position, so each call
        // creates a new instance.
        if (position == 0) {
            return PrimaryTabFragment.newInstance();
        } else {
            return SecondaryTabFragment.newInstance();
        }
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return App.get().getString(R.string.ce);
        } else {
            return App.get().getString(R.string.cf);
        }
    }

    /**
     * Must stay in step with the positions handled in getItem(int) and getPageTitle(int).
     */
    @Override
    public final int getCount() {
        return 2;
    }
}
