package com.welsavex.base;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * About page: a header (icon, name, version) that subclasses fill in onCreateHeader, above a list
 * whose items they add in onItemsCreated. Subclasses may set adapter in onCreate; binders of extra
 * item types go to typePool, the adapter the list uses.
 */
public abstract class BaseAboutActivity extends BaseActivity {
    protected MultiTypeAdapter adapter;
    protected MultiTypeAdapter typePool;
    /**
     * True once the list is built: a later change to the pool then needs a refresh.
     */
    protected boolean shouldRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AboutAdapter();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        typePool = adapter;
        onCreateHeader(findViewById(R.id.icon_iv), findViewById(R.id.name_tv), findViewById(R.id.version_tv));
        Items items = new Items();
        onItemsCreated(items);
        adapter.setItems(items);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        shouldRefresh = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vv_about_activity;
    }

    public abstract void onCreateHeader(ImageView iconView, TextView nameView, TextView versionView);

    public abstract void onItemsCreated(Items items);
}
