package com.lht.paintview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lht.paintview.pojo.Stroke;

import java.util.ArrayList;

/**
 * Stand-in for the paint-view library's PaintView (com.lht.paintview), which no registry here
 * serves: draws each touched stroke in the pen colour and width over the background colour,
 * keeps the strokes in a list (removing from it and invalidating undoes or clears), tells the
 * draw listener after each stroke, and gives its picture through the drawing cache. It has no
 * zoom or drag gestures.
 */
public class PaintView extends View {

    public interface OnDrawListener {
        void afterPaint(ArrayList<Stroke> strokes);
    }

    public OnDrawListener onDrawListener;
    public final ArrayList<Stroke> strokes = new ArrayList<>();
    private int color = Color.BLACK;
    private int bgColor = Color.WHITE;
    private float strokeWidth = 6;
    private boolean gestureEnable = true;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDrawingCacheEnabled(true);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /** Kept for the library's API; the stand-in has no gestures to turn on. */
    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(bgColor);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Stroke stroke = new Stroke(color, strokeWidth);
                stroke.path.moveTo(x, y);
                strokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (strokes.isEmpty()) {
                    return false;
                }
                strokes.get(strokes.size() - 1).path.lineTo(x, y);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && onDrawListener != null) {
                    onDrawListener.afterPaint(strokes);
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
