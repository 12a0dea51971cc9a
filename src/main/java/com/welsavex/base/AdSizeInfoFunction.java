/*
 * Turns the ad request in a provider's settings into an AdSizeSignals. It picks a format name and
 * a fluid flag, reads screen density and size from the context's display metrics, and builds a
 * "WxH|WxH" layout string from the request's size list. The input passed to apply is never read,
 * so all data comes from the provider.
 */
package com.welsavex.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import com.google.common.base.Function;

final class AdSizeInfoFunction implements Function {
    private final AdSignalsProvider provider;

    @Override
    public final Object apply(Object input) {
        float f;
        int widthPixels;
        int heightPixels;
        String str;
        String formatString;
        boolean hasFluid;
        AdSignalsProvider provider = this.provider;
        AdRequestParcel request = provider.settings.adRequest;
        // With a size list, the format comes from the first non-fluid entry, and hasFluid is true
        // if any entry is fluid. Without a list, both come from the request itself.
        if (request.adSizes != null) {
            boolean hasFixedSize = false;
            formatString = null;
            hasFluid = false;
            for (AdRequestParcel parcel : request.adSizes) {
                if (!parcel.fluid && !hasFixedSize) {
                    formatString = parcel.formatName;
                    hasFixedSize = true;
                }
                if (parcel.fluid && !hasFluid) {
                    hasFluid = true;
                }
                // Stop early once both facts are known. For [fluid, 300x250] the loop ends on the
                // second entry with hasFluid true and that entry's formatName.
                if (hasFixedSize && hasFluid) break;
            }
        } else {
            formatString = request.formatName;
            hasFluid = request.fluid;
        }

        Context context = provider.context;
        Resources resources = context.getResources();
        DisplayMetrics metrics;
        // With no resources or display metrics, density and size fall back to 0 and the user agent
        // to null. A zero density then disables the pixel conversion below.
        if (resources == null || (metrics = resources.getDisplayMetrics()) == null) {
            f = 0;
            widthPixels = 0;
            str = null;
            heightPixels = 0;
        } else {
            float density = metrics.density;
            int screenWidth = metrics.widthPixels;
            int screenHeight = metrics.heightPixels;
            // The user agent is fetched only when display metrics are available.
            str = provider.adInfo.getDisplayInfo().getUserAgent();
            f = density;
            widthPixels = screenWidth;
            heightPixels = screenHeight;
        }

        StringBuilder layoutSize = new StringBuilder();
        // Only a request with a size list gets a layout string. A single-size request yields an
        // empty string.
        if (request.adSizes != null) {
            boolean needFluid = false;
            for (AdRequestParcel parcel : request.adSizes) {
                if (parcel.fluid) {
                    needFluid = true;
                } else {
                    if (layoutSize.length() != 0) layoutSize.append("|");
                    // A width of -1 is replaced by pixelWidth divided by density and truncated.
                    // For example, 720 pixels at density 2.0 gives 360.
                    layoutSize.append(parcel.width == -1 && f != 0 ? (int) ((float) parcel.pixelWidth / f) : parcel.width);
                    layoutSize.append("x");
                    // A height of -2 is converted the same way from pixelHeight. Any other value
                    // is written as is.
                    layoutSize.append(parcel.height == -2 && f != 0 ? (int) ((float) parcel.pixelHeight / f) : parcel.height);
                }
            }
            // Fluid sizes are reported as a leading 320x50 entry.
            if (needFluid) {
                // After the loop, [fluid, 300x250] has produced "300x250". The insertions then
                // turn it into "320x50|300x250". A fluid-only list gives just "320x50".
                if (layoutSize.length() != 0) layoutSize.insert(0, "|");
                layoutSize.insert(0, "320x50");
            }
        }

        return new AdSizeSignals(request, formatString, hasFluid, layoutSize.toString(), f, widthPixels, heightPixels, str);
    }

    AdSizeInfoFunction(AdSignalsProvider provider) {
        this.provider = provider;
    }
}
