// Stand-in for MagicIndicator (not served here): rounded line that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.*;
import android.view.View;
import android.view.animation.Interpolator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(1);
    private final RectF line = new RectF();
    private Interpolator start = x -> x, end = start;
    private int mode;
    private float h, w, r;
    public LinePagerIndicator(Context c) { super(c); }

    public void setMode(int m) { mode = m; }
    public void setLineHeight(float v) { h = v; }
    public void setLineWidth(float v) { w = v; }
    public void setRoundRadius(float v) { r = v; }
    public void setStartInterpolator(Interpolator i) { start = i; }
    public void setEndInterpolator(Interpolator i) { end = i; }
    /**
     * Only the first colour is used. LinePagerIndicator blends the listed colours as the pager
     * moves between positions.
     */
    public void setColors(Integer... c) { paint.setColor(c[0]); }

    private float edge(View v, int side) {
        float lw = mode == MODE_EXACTLY ? w : v.getWidth();
        return v.getLeft() + (v.getWidth() - lw) / 2 + side * lw;
    }

    public void onPositionChanged(View f, View t, float o) {
        float a = edge(f, 0), b = edge(f, 1);
        line.set(a + (edge(t, 0) - a) * start.getInterpolation(o), getHeight() - h,
                b + (edge(t, 1) - b) * end.getInterpolation(o), getHeight());
        invalidate();
    }

    protected void onDraw(Canvas c) { c.drawRoundRect(line, r, r, paint); }
}
