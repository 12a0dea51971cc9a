package com.welsavex.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * A round countdown: the part of the disc still to run in the remaining colour, the part gone in
 * the elapsed colour, a hand at the boundary and a ring round the edge. At the end, in Success
 * mode, the disc fills with the ring colour and shows a check mark over a short reveal; then the
 * end listener runs.
 */
public final class ProgressRingView extends View {

    public enum FinishMode {
        /** The ring just stands empty at the end. */
        None,
        /** The end shows a filled disc with a check mark. */
        Success
    }

    private static final long TICK_MILLIS = 100;
    private static final long END_ANIMATION_MILLIS = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final Path check = new Path();
    private int elapsedTimeColor;
    private int remainingTimeColor;
    private int indicatorColor;
    private int strokeColor;
    private float strokeWidth;
    private FinishMode finishMode = FinishMode.None;
    private Runnable onEndAnimationFinish;
    private long durationMillis;
    private long endUptime;
    private boolean ended;
    private final Runnable tick = this::tick;

    public ProgressRingView(Context context) {
        super(context);
    }

    public void setElapsedTimeColor(int color) {
        elapsedTimeColor = color;
        invalidate();
    }

    public void setRemainingTimeColor(int color) {
        remainingTimeColor = color;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    public void setFinishMode(FinishMode mode) {
        finishMode = mode;
    }

    public void setOnEndAnimationFinish(Runnable listener) {
        onEndAnimationFinish = listener;
    }

    /** Starts counting down this many milliseconds from now. */
    public void start(long millis) {
        durationMillis = millis;
        endUptime = SystemClock.uptimeMillis() + millis;
        ended = false;
        removeCallbacks(tick);
        tick();
    }

    private void tick() {
        invalidate();
        long now = SystemClock.uptimeMillis();
        if (now < endUptime + END_ANIMATION_MILLIS) {
            postDelayed(tick, TICK_MILLIS);
        } else if (!ended) {
            ended = true;
            if (onEndAnimationFinish != null) {
                onEndAnimationFinish.run();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokeWidth / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float radius = bounds.width() / 2;
        long now = SystemClock.uptimeMillis();
        long remaining = Math.max(0, endUptime - now);
        float remainingSweep = durationMillis > 0 ? 360f * remaining / durationMillis : 0;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(elapsedTimeColor);
        canvas.drawOval(bounds, paint);
        paint.setColor(remainingTimeColor);
        // The remaining part ends at 12 o'clock and shrinks clockwise towards it.
        canvas.drawArc(bounds, -90 - remainingSweep, remainingSweep, true, paint);

        if (remaining > 0) {
            double angle = Math.toRadians(-90 - remainingSweep);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth / 3);
            paint.setColor(indicatorColor);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
        } else if (finishMode == FinishMode.Success) {
            float reveal = Math.min(1f, (now - endUptime) / (float) END_ANIMATION_MILLIS);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(strokeColor);
            paint.setAlpha((int) (255 * reveal));
            canvas.drawCircle(cx, cy, radius, paint);
            check.reset();
            check.moveTo(cx - radius * 0.4f, cy);
            check.lineTo(cx - radius * 0.1f, cy + radius * 0.3f);
            check.lineTo(cx + radius * 0.45f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(0xFFFFFFFF);
            paint.setAlpha((int) (255 * reveal));
            canvas.drawPath(check, paint);
            paint.setAlpha(255);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        canvas.drawOval(bounds, paint);
    }
}
