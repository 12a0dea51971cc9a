package com.welsavex.base;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Shows a GPS point and the map apps to open it in: the installed ones MapNavigator knows, then
 * any app that takes a geo: link.
 */
public final class LocationDialogFragment extends BaseDialogFragment {
    private static final String KEY_LATITUDE = "LATITUDE";
    private static final String KEY_LONGITUDE = "LONGITUDE";

    public static void show(FragmentManager fm, double latitude, double longitude) {
        Bundle args = new Bundle();
        args.putDouble(KEY_LATITUDE, latitude);
        args.putDouble(KEY_LONGITUDE, longitude);
        LocationDialogFragment fragment = new LocationDialogFragment();
        fragment.setArguments(args);
        fragment.showSafely(fm, "LocationDialogFragment");
    }

    @Override
    public Dialog createDialog() {
        double latitude = requireArguments().getDouble(KEY_LATITUDE);
        double longitude = requireArguments().getDouble(KEY_LONGITUDE);
        List<String> packages = MapNavigator.getInstalledMapApps();
        PackageManager pm = requireContext().getPackageManager();
        String[] items = new String[packages.size() + 1];
        for (int i = 0; i < packages.size(); i++) {
            try {
                items[i] = pm.getApplicationLabel(pm.getApplicationInfo(packages.get(i), 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                items[i] = packages.get(i);
            }
        }
        items[packages.size()] = getString(R.string.location_other_map_app);
        return new AlertDialog.Builder(requireContext())
                .setTitle(new GeoPoint(latitude, longitude).label)
                .setItems(items, (dialog, which) -> {
                    if (which < packages.size()) {
                        MapNavigator.openMapNavigation(packages.get(which), latitude, longitude);
                    } else {
                        MapNavigator.openGeoIntent(latitude, longitude);
                    }
                })
                .create();
    }
}
