/*
 * Shows a watermark on a plain view: onDraw hands the stored WatermarkConfig, the view's size and
 * a reused paint and bounds rect to WatermarkRenderer.drawWatermark. Nothing is drawn while no
 * config is set or while the config reports it has no content.
 */
package com.welsavex.toolbox.module.watermark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.welsavex.base.WatermarkConfig;
import com.welsavex.base.WatermarkRenderer;

public class WatermarkTextView extends View {
    private WatermarkConfig watermark;
    /**
     * These two are created once and passed to the renderer on every draw, so no paint or rect is
     * allocated per frame.
     */
    private final TextPaint textPaint = new TextPaint();
    private final Rect textBounds = new Rect();

    public WatermarkTextView(Context context) {
        this(context, null);
    }

    public WatermarkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.watermark != null && !this.watermark.hasNoContent()) {
            WatermarkRenderer.drawWatermark(this.watermark, canvas, this.textPaint, this.getWidth(), this.getHeight(), this.textBounds, true);
        }
    }

    /**
     * Only stores the reference, so the new config shows on the next onDraw pass.
     */
    public void setWatermarkText(WatermarkConfig watermark) {
        this.watermark = watermark;
    }

}
