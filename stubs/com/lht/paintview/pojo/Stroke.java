package com.lht.paintview.pojo;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Stand-in for the stroke record of the paint-view library (com.lht.paintview), which no registry
 * here serves: one touched line, its path and the pen it was drawn with.
 */
public final class Stroke {
    public final Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Stroke(int color, float width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }
}
