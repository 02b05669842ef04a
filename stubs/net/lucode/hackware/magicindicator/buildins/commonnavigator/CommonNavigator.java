// Stand-in for MagicIndicator (not served here): title row with indicator on top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*;

public class CommonNavigator extends FrameLayout {
    private final LinearLayout row = new LinearLayout(getContext());
    private IPagerIndicator ind;
    private int pos;
    private float off;
    public CommonNavigator(Context c) { super(c); }

    public void setAdapter(CommonNavigatorAdapter a) {
        removeAllViews();
        row.removeAllViews();
        addView(row, -1, -1);
        // In this stub the titles always share the width equally, as in the library's adjust mode,
        // whereas the library scrolls its titles by default.
        for (int i = 0; i < a.getCount(); i++)
            row.addView((View) a.getTitleView(getContext(), i), new LinearLayout.LayoutParams(0, -1, 1));
        ind = a.getIndicator(getContext());
        addView((View) ind, -1, -1);
        onPageSelected(0);
    }

    private IPagerTitleView t(int i) { return (IPagerTitleView) row.getChildAt(i); }

    public void onPageScrolled(int p, float o, int px) {
        boolean ltr = p + o >= pos + off;
        pos = p;
        off = o;
        for (int i = 0, n = row.getChildCount(); i < n; i++)
            if (i == p + 1) t(i).onEnter(i, n, o, ltr);
            else t(i).onLeave(i, n, i == p ? o : 1, ltr);
        int n = row.getChildCount() - 1;
        View a = row.getChildAt(Math.min(p, n)), b = row.getChildAt(Math.min(p + 1, n));
        if (a != null) ind.onPositionChanged(a, b, o);
    }

    public void onPageSelected(int p) {
        for (int i = 0, n = row.getChildCount(); i < n; i++)
            if (i == p) t(i).onSelected(i, n);
            else t(i).onDeselected(i, n);
        onPageScrolled(p, 0, 0);
    }

    /**
     * This is empty in the stub, while the library's navigator passes scroll-state changes on to
     * its indicator.
     */
    public void onPageScrollStateChanged(int s) { }

    protected void onLayout(boolean ch, int l, int t, int r, int b) {
        super.onLayout(ch, l, t, r, b);
        onPageScrolled(pos, off, 0);
    }
}
