/*
 * Shows a list of EXIF entries passed in as a parcelable list under the "DATA" key. Plain entries
 * and geographic points are drawn by separate row adapters in one RecyclerView. Tapping a point
 * row opens a map dialog at its coordinates. The same list is written back under "DATA" on state
 * save, so a recreated screen rebuilds from it.
 */
package com.welsavex.toolbox.module.exif.activity;

import me.drakeet.multitype.MultiTypeAdapter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavex.base.BaseActivity;
import com.welsavex.base.ExifItem;
import com.welsavex.base.ExifItemAdapter;
import com.welsavex.base.GeoPoint;
import com.welsavex.base.GeoPointAdapter;
import com.welsavex.base.ListDividerDecoration;
import com.welsavex.base.MapDialogHelper;
import com.welsavex.tofuknife.R;

import java.util.ArrayList;

public class ExifViewerActivity extends BaseActivity {
    private ArrayList<ExifItem> exifItems;

    @Override
    public final int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.dk);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes priority over the launching intent, so after recreation the list
        // comes from onSaveInstanceState rather than from the original extra.
        if (savedInstanceState != null) {
            exifItems = savedInstanceState.getParcelableArrayList("DATA");
        } else {
            exifItems = getIntent().getParcelableArrayListExtra("DATA");
        }
        // With no entries the method returns before any adapter is attached, which leaves the
        // RecyclerView empty.
        if (exifItems == null || exifItems.isEmpty()) {
            return;
        }
        MultiTypeAdapter adapter = new MultiTypeAdapter(exifItems);
        adapter.register(ExifItem.class, new ExifItemAdapter());
        adapter.register(GeoPoint.class, new GeoPointAdapter(this::showItem));
        RecyclerView recyclerView = findViewById(R.id.jv);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void showItem(GeoPoint geoPoint) {
        double latitude = geoPoint.latitude;
        double longitude = geoPoint.longitude;
        MapDialogHelper.show(getSupportFragmentManager(), latitude, longitude);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("DATA", exifItems);
    }
}
