/*
 * Collects response and context details into a SignalsHolder map and sends the whole map as a ping
 * when the ad loads or fails. onPayload records the first ad config's format and the query id, and
 * onContext copies two network values from the bundle. Both onEvent and onAdFailedToLoad pass the
 * map to AdRequestUrlBuilder.sendRequest, so anything else written to the same holder before then
 * is included.
 */
package com.welsavex.base;

import android.os.Bundle;
import android.text.TextUtils;

public final class RequestSignalsListener implements AdLoadListener, CallbackListener, EventSink {
    private final SignalsHolder signals;
    private final AdRequestUrlBuilder urlSender;

    public RequestSignalsListener(SignalsHolder signalsHolder, AdRequestUrlBuilder adRequestUrlBuilder) {
        this.signals = signalsHolder;
        this.urlSender = adRequestUrlBuilder;
    }

    @Override
    public final void onPayload(EventPayload adResponse) {
        SignalsHolder signalsHolder = this.signals;
        // A response with no ad configs leaves the map untouched, query id included. Only the
        // first config's format is used: format 2 stores ad_format=interstitial, and any value
        // outside 1 to 5 stores unknown.
        if (adResponse.body.adConfigs.size() > 0) {
            switch (adResponse.body.adConfigs.get(0).format) {
                case 1:
                    signalsHolder.signals.put("ad_format", "banner");
                    break;
                case 2:
                    signalsHolder.signals.put("ad_format", "interstitial");
                    break;
                case 3:
                    signalsHolder.signals.put("ad_format", "native_express");
                    break;
                case 4:
                    signalsHolder.signals.put("ad_format", "native_advanced");
                    break;
                case 5:
                    signalsHolder.signals.put("ad_format", "rewarded");
                    break;
                default:
                    signalsHolder.signals.put("ad_format", "unknown");
                    break;
            }
            // A null or empty query id is skipped, so no gqi key is added.
            if (!TextUtils.isEmpty(adResponse.body.metadata.queryId)) {
                signalsHolder.signals.put("gqi", adResponse.body.metadata.queryId);
            }
        }
    }

    @Override
    public final void onContext(EventContext adSignals) {
        SignalsHolder signalsHolder = this.signals;
        Bundle bundle = adSignals.bundle;
        // A key absent from the bundle adds nothing. For example, a value 3 under cnt is stored as
        // the string 3 under network_coarse.
        if (bundle.containsKey("cnt")) {
            signalsHolder.signals.put("network_coarse", Integer.toString(bundle.getInt("cnt")));
        }
        if (bundle.containsKey("gnt")) {
            signalsHolder.signals.put("network_fine", Integer.toString(bundle.getInt("gnt")));
        }
    }

    @Override
    public final void onEvent() {
        this.urlSender.sendRequest(this.signals.signals);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        this.urlSender.sendRequest(this.signals.signals);
    }
}
