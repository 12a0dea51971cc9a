/*
 * Supplies the three main pages to a ViewPager2: position 0 is the generator fragment, 1 the Wi-Fi
 * code fragment, and 2 or any other position the scanner fragment. getItemCount must stay in step
 * with these branches and with the tab titles.
 */
package com.welsavex.base;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

public final class QrCodePagerAdapter extends FragmentStateAdapter {
    public QrCodePagerAdapter(FragmentActivity fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return QrGenerateFragment.newInstance();
        } else if (position == 1) {
            return WifiQrFragment.newInstance();
        }
        return QrScanFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
