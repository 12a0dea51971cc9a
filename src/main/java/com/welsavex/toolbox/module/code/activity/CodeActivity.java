/*
 * Screen that pairs a TabLayout with a ViewPager filled by a TabPagerAdapter on the support
 * fragment manager; the two overrides supply the base class with the layout id and toolbar title.
 */
package com.welsavex.toolbox.module.code.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.TabPagerAdapter;
import com.welsavex.tofuknife.R;

public class CodeActivity extends BaseActivity {
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabLayout tabLayout = findViewById(R.id.mm);
        viewPager = findViewById(R.id.os);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Passing true makes the tabs refresh whenever the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.c7);
    }
}
