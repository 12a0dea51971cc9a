package com.welsavex.base;

import androidx.fragment.app.Fragment;

import com.welsavex.tofuknife.R;

public final class TabPagerAdapter extends ke {

    public TabPagerAdapter(ka fm) {
        super(fm, 1);
    }

    @Override
    public final Fragment a(int position) {
        // Any position other than 0 yields the second tab. The count below limits positions to 0
        // and 1.
        if (position == 0) {
            return PrimaryTabFragment.newInstance();
        } else {
            return SecondaryTabFragment.newInstance();
        }
    }

    @Override
    public final CharSequence b(int position) {
        if (position == 0) {
            return App.get().getString(R.string.ce);
        } else {
            return App.get().getString(R.string.cf);
        }
    }

    /**
     * Must stay in step with the positions handled in a(int) and b(int).
     */
    @Override
    public final int b() {
        return 2;
    }
}
