/*
 * Turns an IPInfo result into display rows, one for each non-empty field, in the fixed order ip,
 * country, region, city, organization.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.geoip.model.IPInfo;

import java.util.ArrayList;
import java.util.List;

public class IpInfoItem {

    /**
     * value holds the raw field text; label is the text the list shows.
     */
    public final String value;
    public final String label;

    /**
     * Private, so rows are created only through buildInfoItems.
     */
    private IpInfoItem(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @NonNull
    public static List<IpInfoItem> buildInfoItems(@NonNull Context context, @NonNull IPInfo ipInfo) {
        Resources res = context.getResources();
        ArrayList<IpInfoItem> ipInfoItems = new ArrayList<>();
        if (!TextUtils.isEmpty(ipInfo.ip)) {
            ipInfoItems.add(new IpInfoItem(ipInfo.ip, res.getString(R.string.dy) + " : " + ipInfo.ip));
        }
        if (!TextUtils.isEmpty(ipInfo.country)) {
            ipInfoItems.add(new IpInfoItem(ipInfo.country, res.getString(R.string.e3) + " : " + ipInfo.country));
        }
        if (!TextUtils.isEmpty(ipInfo.region)) {
            ipInfoItems.add(new IpInfoItem(ipInfo.region, res.getString(R.string.eh) + " : " + ipInfo.region));
        }
        if (!TextUtils.isEmpty(ipInfo.city)) {
            ipInfoItems.add(new IpInfoItem(ipInfo.city, res.getString(R.string.e1) + " : " + ipInfo.city));
        }
        if (!TextUtils.isEmpty(ipInfo.organization)) {
            ipInfoItems.add(new IpInfoItem(ipInfo.organization, res.getString(R.string.ef) + " : " + ipInfo.organization));
        }
        return ipInfoItems;
    }
}
