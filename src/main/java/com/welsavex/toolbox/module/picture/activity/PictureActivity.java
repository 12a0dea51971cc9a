/*
 * Screen that inflates layout R.layout.d8 and looks up its RecyclerView, with no adapter or data
 * attached here.
 */
package com.welsavex.toolbox.module.picture.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.BaseActivity;
import com.welsavex.tofuknife.R;

public class PictureActivity extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.jv);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.d8;
    }
}
