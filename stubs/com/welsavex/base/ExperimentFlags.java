// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

import java.util.List;

public class ExperimentFlags {
    public static Flag<Boolean> AD_LOAD_REPORT_ENABLED;

    public static Flag<Boolean> ANDROID_PERMISSIONS_DISABLED;

    public static int APP_OPEN_OVERLAY_MAX_HEIGHT;

    public static Flag<Boolean> ARCORE_ENABLED;

    public static Flag<Boolean> CONSENT_FC_ENABLED;

    public static Flag<Long> DELAYED_TASK_DELAY_MS;

    public static Flag<Boolean> DELAYED_TASK_ENABLED;

    public static Flag<Boolean> FETCH_DORITOS_ENABLED;

    public static Flag<Boolean> LISTENER_ENABLED;

    public static Flag LOCATION_SIGNAL_TIMEOUT_MS;

    public static Flag PARENTAL_CONTROLS_TIMEOUT_MS;

    public static Flag<Boolean> QUALITY_SIGNALS_ENABLED;

    public static Flag<Boolean> QUALITY_SIGNALS_FALLBACK;

    public static Flag<Boolean> RENDERER_TIMEOUT_DISABLED;

    public static Flag<Integer> RENDERER_TIMEOUT_SECONDS;

    public static Flag SEND_URL_ENABLED;

    public static Flag<Long> SESSION_GAP_MS;

    public static Flag<Integer> VIDEO_DECODER_MIN_SDK;

    public static Flag<String> VIDEO_DECODER_NAMES;

    public static Flag appOpenFlag;

    public static Flag<Boolean> checkBlockedBeforeShow;

    public static Flag<Boolean> destroyWebViewInBackground;

    public static Flag<Boolean> logBlockedShow;

    public static Flag rewardedFlag;

    public static Flag<Boolean> skipDestroyListener;

    public static Flag<Boolean> trackAdView;

    public static List<String> getExperimentIds() {
        return null;
    }
}
