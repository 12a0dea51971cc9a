/*
 * Shows a marquee full screen by hosting a MarqueeFragment in R.id.fi, built from the MarqueeData
 * passed under the "DATA" extra. It also keeps the screen awake while the window is visible.
 */
package com.welsavex.toolbox.module.marquee.activity;

import androidx.fragment.app.FragmentManager;

import android.os.Bundle;
import android.view.WindowManager;

import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.NotchScreenUtils;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.tofuknife.R;

public class FullScreenMarqueeActivity extends ToolbarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);

        NotchScreenUtils.hasNotch(this);

        FragmentManager fm = getSupportFragmentManager();

        // After recreation the fragment manager has already restored the tagged fragment, so a new
        // one is added only on first creation.
        if (fm.findFragmentByTag("MarqueeFragment") == null) {
            MarqueeData marqueeData = getIntent().getParcelableExtra("DATA");
            fm.beginTransaction()
                    .replace(R.id.fi, MarqueeFragment.newInstance(marqueeData), "MarqueeFragment")
                    .commit();
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }

}
