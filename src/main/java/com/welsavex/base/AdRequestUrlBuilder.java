/*
 * Holds the base query parameters for reporting pings and turns a parameter map into a URL that is
 * sent on an executor. The constructor fills params with fixed identifiers, OS and SDK versions,
 * device name, package name, a lite-SDK flag and the joined experiment ids. SignalsHolder copies
 * params. sendRequest appends a caller's map to the endpoint and, when either reporting flag is
 * on, hands the URL to a SendUrlTask that calls requestSender.
 */
package com.welsavex.base;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.zzq;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class AdRequestUrlBuilder {
    private final String endpointUrl;
    private final Executor executor;
    /**
     * Package-visible so SignalsHolder can seed its map from it directly, while getParams hands
     * out a copy instead.
     */
    final Map<String, String> params;
    private final String packageName;
    final PingSender requestSender;
    private final Context context;

    public AdRequestUrlBuilder(Executor executor2, PingSender requestSender, Context context2) {
        this.endpointUrl = ReportingFlags.REPORT_URL.get();
        this.params = new HashMap();
        this.executor = executor2;
        this.requestSender = requestSender;
        this.context = context2;
        this.packageName = context2.getPackageName();
        this.params.put("s", "gmob_sdk");
        this.params.put("v", "3");
        this.params.put("os", Build.VERSION.RELEASE);
        this.params.put("sdk", Build.VERSION.SDK);
        zzq.zzkq();
        this.params.put("device", AdUtil.getDeviceName());
        this.params.put("app", this.packageName);
        zzq.zzkq();
        this.params.put("is_lite_sdk", AdUtil.isLiteSdk(this.context) ? "1" : "0");
        // Experiment ids are comma-joined, so ids 7 and 9 give e=7,9.
        this.params.put("e", TextUtils.join(",", ExperimentFlags.getExperimentIds()));
    }

    final void sendRequest(Map<String, String> map) {
        boolean z;
        android.net.Uri.Builder buildUpon = Uri.parse(this.endpointUrl).buildUpon();
        // Every entry of the given map is appended as a query parameter after whatever query the
        // endpoint URL already has.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            buildUpon.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        String uri = buildUpon.build().toString();
        // The URL is always built, but it is queued for sending only when at least one of the two
        // flags is true.
        if (ReportingFlags.REPORTING_ENABLED.get().booleanValue() || ((Boolean) SettingsRegistry.getInstance().get(ExperimentFlags.SEND_URL_ENABLED)).booleanValue()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            this.executor.execute(new SendUrlTask(this, uri));
        }
        DebugLogger.isEnabled();
    }

    public final Map<String, String> getParams() {
        return new HashMap(this.params);
    }
}
