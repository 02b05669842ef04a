/*
 * Pager tab title that scales both axes together, between 0.75 and full size, growing as its page
 * is entered and shrinking as it is left.
 */
package com.hc.sniffing.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        scale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // enterPercent 0 to 1 maps to 0.75 to 1.0, so halfway (0.5) gives 0.875.
        scale(MIN_SCALE + (1 - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The mirror image: leavePercent 0.5 gives 0.875, and 1 returns to 0.75.
        scale(1 - (1 - MIN_SCALE) * leavePercent);
    }

    private void scale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
