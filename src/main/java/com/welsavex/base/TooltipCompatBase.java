package com.welsavex.base;

import android.view.View;
import android.widget.Toast;

/**
 * Tooltips before API 26: a long press shows the text in a toast; null text removes it.
 */
final class TooltipCompatBase {

    static void setTooltipText(View view, CharSequence tooltipText) {
        if (tooltipText == null) {
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            return;
        }
        view.setOnLongClickListener(v -> {
            Toast.makeText(v.getContext(), tooltipText, Toast.LENGTH_SHORT).show();
            return true;
        });
    }
}
