// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ExperimentFlags {
    public static Object AD_LOAD_REPORT_ENABLED;

    public static Flag ANDROID_PERMISSIONS_DISABLED;

    public static Object APP_OPEN_OVERLAY_MAX_HEIGHT;

    public static Flag ARCORE_ENABLED;

    public static Flag CONSENT_FC_ENABLED;

    public static Object DELAYED_TASK_DELAY_MS;

    public static Object DELAYED_TASK_ENABLED;

    public static Flag FETCH_DORITOS_ENABLED;

    public static Object LISTENER_ENABLED;

    public static Flag LOCATION_SIGNAL_TIMEOUT_MS;

    public static Flag PARENTAL_CONTROLS_TIMEOUT_MS;

    public static Flag QUALITY_SIGNALS_ENABLED;

    public static Flag QUALITY_SIGNALS_FALLBACK;

    public static Object RENDERER_TIMEOUT_DISABLED;

    public static Object RENDERER_TIMEOUT_SECONDS;

    public static Object SEND_URL_ENABLED;

    public static Object SESSION_GAP_MS;

    public static Flag VIDEO_DECODER_MIN_SDK;

    public static Flag VIDEO_DECODER_NAMES;

    public static Flag appOpenFlag;

    public static Object checkBlockedBeforeShow;

    public static Object destroyWebViewInBackground;

    public static Object logBlockedShow;

    public static Flag rewardedFlag;

    public static Object skipDestroyListener;

    public static Object trackAdView;

    public static Object getExperimentIds() {
        return null;
    }
}
