/*
 * Shows an ad view in a 1x1 popup window anchored to an activity's decor view, only on
 * KitKat-level platforms below Lollipop; on other versions show() does nothing. The helper keeps
 * the popup and its context so that dismiss() can close the popup later and clear both references.
 */
package com.welsavex.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import com.google.android.gms.common.util.PlatformVersion;

@TargetApi(19)
public final class PopupWindowHelper {
    private PopupWindow popup;
    private Context context;

    private static PopupWindow createPopup(Context context, View content) {
        Window abstractWindow;
        if (context instanceof Activity) {
            abstractWindow = ((Activity) context).getWindow();
        } else {
            abstractWindow = null;
        }
        // A non-activity context, a missing window or decor view, or a destroyed activity all
        // yield null, since the popup needs a live activity window to attach to.
        if (abstractWindow == null || abstractWindow.getDecorView() == null || ((Activity) context).isDestroyed()) {
            return null;
        }
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        frameLayout.addView(content, -1, -1);
        PopupWindow popupWindow = new PopupWindow(frameLayout, 1, 1, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        AdLog.log(3);
        try {
            // Any exception while showing yields null instead of propagating.
            popupWindow.showAtLocation(abstractWindow.getDecorView(), 0, -1, -1);
            return popupWindow;
        } catch (Exception e) {
            return null;
        }
    }

    public final void show(Context targetContext, View adView) {
        if (PlatformVersion.isAtLeastKitKat() && !PlatformVersion.isAtLeastLollipop()) {
            this.popup = createPopup(targetContext, adView);
            // On failure the context is cleared as well, leaving both references null so that
            // dismiss() does nothing.
            if (this.popup == null) {
                targetContext = null;
            }
            this.context = targetContext;
        }
    }

    public final void dismiss() {
        if (this.context != null && this.popup != null) {
            // Dismissing on a destroyed activity is skipped, but both references are still
            // cleared.
            if (!(this.context instanceof Activity) || !((Activity) this.context).isDestroyed()) {
                if (this.popup.isShowing()) {
                    this.popup.dismiss();
                }
            }
            this.context = null;
            this.popup = null;
        }
    }
}
