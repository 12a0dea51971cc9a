/*
 * Shows layout ea through BaseActivity and adds no behavior of its own.
 */
package com.welsavex.toolbox.activity;

import com.welsavex.base.BaseActivity;
import com.welsavex.tofuknife.R;

public class ShortcutSettingActivity extends BaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.ea;
    }
}
