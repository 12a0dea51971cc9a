/*
 * Opens a map app at a latitude and longitude, choosing the URI format by the target package name.
 * Three known packages each get their own deep link, and any other name falls back to a generic
 * geo: URI. Every intent carries FLAG_ACTIVITY_NEW_TASK because it starts from the application
 * context. Each launch goes through IntentUtils.startIntentSafely, so a missing handler ends in a
 * toast. getInstalledMapApps reports which of the three packages are present.
 */
package com.welsavex.base;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Locale;

public final class MapNavigator {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String TENCENT_MAP_PACKAGE = "com.tencent.map";
    private static final String TENCENT_MAP_KEY = "YOUR_TENCENT_MAP_KEY";

    /**
     * The order here sets the order of the getInstalledMapApps results.
     */
    private static final String[] MAP_PACKAGES = new String[]{
            BAIDU_MAP_PACKAGE, AMAP_PACKAGE, TENCENT_MAP_PACKAGE
    };

    public static void openMapNavigation(String mapPackage, double lat, double lon) {
        // Switching on a null package name throws NullPointerException.
        switch (mapPackage) {
            case BAIDU_MAP_PACKAGE:
                openBaiduMapNavigation(lat, lon);
                break;
            case AMAP_PACKAGE:
                openAMapNavigation(lat, lon);
                break;
            case TENCENT_MAP_PACKAGE:
                openTencentMapNavigation(lat, lon);
                break;
            default:
                openGeoIntent(lat, lon);
                break;
        }
    }

    private static void openBaiduMapNavigation(double lat, double lon) {
        String packageName = App.get().getPackageName();
        // Locale.US keeps a dot as the decimal separator, and %f prints six decimals, so 39.9
        // becomes 39.900000. The coordinates go through unchanged, and the link declares them as
        // WGS-84.
        String url = String.format(
                Locale.US,
                "baidumap://map/geocoder?location=%f,%f&src=%s&coord_type=wgs84",
                lat, lon, packageName
        );
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        IntentUtils.startIntentSafely(App.get(), intent);
    }

    private static void openAMapNavigation(double lat, double lon) {
        String packageName = App.get().getPackageName();
        // Here the package name comes first and the coordinates follow in lat, lon order, passed
        // through without conversion.
        String url = String.format(
                Locale.US,
                "androidamap://viewReGeo?sourceApplication=%s&lat=%f&lon=%f&dev=1",
                packageName, lat, lon
        );
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startIntentSafely(App.get(), intent);
    }

    private static void openTencentMapNavigation(double lat, double lon) {
        double[] position;
        // Points outside the box checked by isOutOfChina go out unchanged; only points inside it
        // get the offset computed below.
        if (isOutOfChina(lon, lat)) {
            position = new double[]{lon, lat};
        } else {
            // Convert WGS-84 coordinates to GCJ-02
            double pi = 3.1415926535897932384626;
            // Ellipsoid constants for the conversion: a is the semi-major axis in meters and ee is
            // the first eccentricity squared.
            double a = 6378245.0;
            double ee = 0.00669342162296594323;
            double sqrtMagic;
            // transformLat and transformLon are offsets in meters, built from polynomial and sine
            // terms of the distance from 105 degrees longitude and 35 degrees latitude.
            double transformLat = -100.0 + 2.0 * (lon - 105.0) + 3.0 * (lat - 35.0)
                    + 0.2 * (lat - 35.0) * (lat - 35.0) + 0.1 * (lon - 105.0) * (lat - 35.0)
                    + 0.2 * Math.sqrt(Math.abs((lon - 105.0)));
            transformLat += (20.0 * Math.sin(6.0 * (lon - 105.0) * pi) + 20.0 * Math.sin(2.0 * (lon - 105.0) * pi)) * 2.0 / 3.0;
            transformLat += (20.0 * Math.sin((lat - 35.0) * pi) + 40.0 * Math.sin((lat - 35.0) / 3.0 * pi)) * 2.0 / 3.0;
            transformLat += (160.0 * Math.sin((lat - 35.0) / 12.0 * pi) + 320 * Math.sin((lat - 35.0) * pi / 30.0)) * 2.0 / 3.0;
            double transformLon = 300.0 + (lon - 105.0) + 2.0 * (lat - 35.0) + 0.1 * (lon - 105.0) * (lon - 105.0)
                    + 0.1 * (lon - 105.0) * (lat - 35.0) + 0.1 * Math.sqrt(Math.abs((lon - 105.0)));
            transformLon += (20.0 * Math.sin(6.0 * (lon - 105.0) * pi) + 20.0 * Math.sin(2.0 * (lon - 105.0) * pi)) * 2.0 / 3.0;
            transformLon += (20.0 * Math.sin((lon - 105) * pi) + 40.0 * Math.sin((lon - 105) / 3.0 * pi)) * 2.0 / 3.0;
            transformLon += (150.0 * Math.sin((lon - 105) / 12.0 * pi) + 300.0 * Math.sin((lon - 105) / 30.0 * pi)) * 2.0 / 3.0;
            double radianLat = lat / 180.0 * pi;
            sqrtMagic = Math.sin(radianLat);
            sqrtMagic = 1 - ee * sqrtMagic * sqrtMagic;
            sqrtMagic = Math.sqrt(sqrtMagic);
            // These two lines turn the meter offsets into degrees by dividing by the meridian and
            // parallel radii of curvature at this latitude.
            transformLat = (transformLat * 180.0) / ((a * (1 - ee)) / (sqrtMagic * sqrtMagic * sqrtMagic) * pi);
            transformLon = (transformLon * 180.0) / (a / sqrtMagic * Math.cos(radianLat) * pi);
            double mgLat = lat + transformLat;
            double mgLon = lon + transformLon;
            // Stored as lon, lat; the link below reads index 1 first, so it receives lat, lon.
            position = new double[]{mgLon, mgLat};
        }
        String url = String.format(
                Locale.US,
                "qqmap://map/geocoder?coord=%f,%f&referer=%s",
                position[1], position[0], TENCENT_MAP_KEY
        );
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startIntentSafely(App.get(), intent);
    }

    private static boolean isOutOfChina(double lon, double lat) {
        // The box spans longitudes 72.004 to 137.8347 and latitudes 0.8293 to 55.8271. Latitude
        // 39.9, longitude 116.4 lies inside; latitude 48.85, longitude 2.35 lies outside because
        // of its longitude.
        boolean coordinateV = lon < 72.004 || lon > 137.8347;
        boolean coordinateH = lat < 0.8293 || lat > 55.8271;
        return coordinateV || coordinateH;
    }

    public static void openGeoIntent(double lat, double lon) {
        // Concatenation uses Double.toString, which ignores the locale and writes a dot.
        Uri uri = Uri.parse("geo:" + lat + "," + lon);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startIntentSafely(App.get(), intent);
    }

    public static ArrayList<String> getInstalledMapApps() {
        ArrayList<String> installed = new ArrayList<>();

        for (String mapApp : MAP_PACKAGES) {
            // Only packages reported as installed are kept, so the list is empty when none are.
            if (PackageUtils.isInstalled(mapApp)) installed.add(mapApp);
        }

        return installed;
    }
}
