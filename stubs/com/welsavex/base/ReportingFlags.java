// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ReportingFlags {
    public static Flag<Boolean> REPORTING_ENABLED;

    public static Flag<String> REPORT_URL;

    public Object get() {
        return null;
    }
}
