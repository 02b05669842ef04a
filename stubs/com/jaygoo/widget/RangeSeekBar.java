// Stand-in for RangeSeekBar (not served here): two-thumb range bar on a 0..1000 scale.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /**
     * Values lie on a fixed 0..1000 scale, and there is no setRange. RangeSeekBar takes its range
     * from setRange.
     */
    private static final float MAX = 1000f;
    private final SeekBar left = new SeekBar(), right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius, track;
    private OnRangeChangedListener listener;
    private SeekBar active;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        radius = 10 * d;
        track = 3 * d;
        right.progress = MAX;
    }

    public void setProgress(float leftValue, float rightValue) {
        float l = clamp(leftValue, 0, MAX), r = clamp(rightValue, 0, MAX);
        left.progress = Math.min(l, r);
        right.progress = Math.max(l, r);
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left.progress, right.progress, false);
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private static float clamp(float v, float lo, float hi) {
        return Float.isNaN(v) ? lo : Math.max(lo, Math.min(hi, v));
    }

    private float start() {
        return getPaddingLeft() + radius;
    }

    private float span() {
        return Math.max(1f, getWidth() - getPaddingRight() - radius - start());
    }

    private float xOf(float value) {
        return start() + span() * value / MAX;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f, lx = xOf(left.progress), rx = xOf(right.progress);
        paint.setColor(0xFFD7D7D7);
        canvas.drawRect(xOf(0), cy - track / 2, xOf(MAX), cy + track / 2, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawRect(lx, cy - track / 2, rx, cy + track / 2, paint);
        canvas.drawCircle(lx, cy, radius, paint);
        canvas.drawCircle(rx, cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dl = Math.abs(x - xOf(left.progress)), dr = Math.abs(x - xOf(right.progress));
                active = dl < dr || dl == dr && x < xOf(left.progress) ? left : right;
                if (listener != null) listener.onStartTrackingTouch(this, active == left);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (active == null) return false;
                float v = clamp((x - start()) / span(), 0, 1) * MAX;
                active.progress = active == left ? Math.min(v, right.progress) : Math.max(v, left.progress);
                invalidate();
                if (listener != null) listener.onRangeChanged(this, left.progress, right.progress, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (active == null) return false;
                boolean isLeft = active == left;
                active = null;
                if (listener != null) listener.onStopTrackingTouch(this, isLeft);
                return true;
        }
        return false;
    }
}
