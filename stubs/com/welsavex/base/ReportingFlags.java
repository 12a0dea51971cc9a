// Stands in for a part of the Google Mobile Ads SDK (not served).
package com.welsavex.base;

public class ReportingFlags {
    public static Object REPORTING_ENABLED;

    public static Object REPORT_URL;
}
