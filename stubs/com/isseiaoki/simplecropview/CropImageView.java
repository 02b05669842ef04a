// Stand-in for SimpleCropView (not served here): ImageView with a movable, resizable crop frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final RectF frame = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float slop;
    private float scale = 1f;
    private int mode = -1; // -1 none, 0..3 corners tl tr bl br, 4 move
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        slop = 24 * d;
        border.setColor(0xFFFFFFFF);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * d);
    }

    public void setInitialFrameScale(float scale) {
        this.scale = scale;
        layoutFrame(getWidth(), getHeight());
    }

    /**
     * Returns the frame in view pixels. SimpleCropView's getActualCropRect maps the frame into the
     * source bitmap's pixel coordinates instead.
     */
    public RectF getActualCropRect() {
        return new RectF(frame);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame(w, h);
    }

    /**
     * The frame is centred on the whole view, not on the displayed image that SimpleCropView fits
     * its frame to.
     */
    private void layoutFrame(int w, int h) {
        float fw = w * scale, fh = h * scale;
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = -1;
                for (int i = 0; i < 4 && mode < 0; i++) {
                    float cx = i % 2 == 0 ? frame.left : frame.right, cy = i < 2 ? frame.top : frame.bottom;
                    if (Math.hypot(x - cx, y - cy) <= slop) mode = i;
                }
                if (mode < 0 && frame.contains(x, y)) mode = 4;
                lastX = x;
                lastY = y;
                return mode >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mode < 0) return false;
                int w = getWidth(), h = getHeight();
                if (mode == 4) {
                    float dx = Math.max(-frame.left, Math.min(w - frame.right, x - lastX));
                    float dy = Math.max(-frame.top, Math.min(h - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else {
                    if (mode % 2 == 0) frame.left = Math.max(0, Math.min(x, frame.right - slop));
                    else frame.right = Math.min(w, Math.max(x, frame.left + slop));
                    if (mode < 2) frame.top = Math.max(0, Math.min(y, frame.bottom - slop));
                    else frame.bottom = Math.min(h, Math.max(y, frame.top + slop));
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = -1;
        }
        return false;
    }
}
