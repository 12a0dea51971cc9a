/*
 * Shows a list dialog of map apps for one point. show packs the point as a GeoPoint into the
 * fragment arguments under "POINT". createDialog reads the point back and labels each installed
 * package from MapNavigator with its app name. It then adds a last "other apps" entry. A tap opens
 * navigation in the chosen package, or a generic geo intent for the last entry.
 */
package com.welsavex.base;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Offers the map apps that can show a point: the installed ones MapNavigator knows, then any app
 * that takes a geo: link.
 */
public final class MapDialogHelper {
    private MapDialogHelper() {
    }

    public static void show(FragmentManager fm, double latitude, double longitude) {
        Bundle args = new Bundle();
        args.putParcelable("POINT", new GeoPoint(latitude, longitude));
        MapChoiceDialogFragment fragment = new MapChoiceDialogFragment();
        fragment.setArguments(args);
        fragment.showSafely(fm, "MapDialogFragment");
    }

    public static final class MapChoiceDialogFragment extends BaseDialogFragment {
        @Override
        public Dialog createDialog() {
            GeoPoint point = requireArguments().getParcelable("POINT");
            ArrayList<String> packages = MapNavigator.getInstalledMapApps();
            PackageManager pm = requireContext().getPackageManager();
            // The array has one slot more than the package list, for the trailing "other apps"
            // entry.
            CharSequence[] labels = new CharSequence[packages.size() + 1];
            for (int i = 0; i < packages.size(); i++) {
                try {
                    labels[i] = pm.getApplicationLabel(pm.getApplicationInfo(packages.get(i), 0));
                } catch (PackageManager.NameNotFoundException e) {
                    // If the package manager cannot find the package, its package name serves as
                    // the label.
                    labels[i] = packages.get(i);
                }
            }
            labels[packages.size()] = getString(R.string.map_other_apps);
            return new AlertDialog.Builder(requireContext())
                    .setTitle(point.label)
                    .setItems(labels, (dialog, which) -> {
                        // Indexes below the package count map one to one onto packages. The last
                        // index is the extra entry.
                        if (which < packages.size()) {
                            MapNavigator.openMapNavigation(packages.get(which), point.latitude, point.longitude);
                        } else {
                            MapNavigator.openGeoIntent(point.latitude, point.longitude);
                        }
                    })
                    .create();
        }
    }
}
