// Stand-in for MagicIndicator (not served here): hosts a navigator, forwards pager events.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.widget.FrameLayout;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator nav;
    public MagicIndicator(Context c, android.util.AttributeSet a) { super(c, a); }

    public void setNavigator(CommonNavigator n) {
        removeAllViews();
        addView(nav = n, -1, -1);
    }

    /**
     * This stub needs setNavigator to be called before these calls, while the library ignores them
     * when no navigator is set.
     */
    public void onPageScrolled(int p, float o, int px) { nav.onPageScrolled(p, o, px); }
    public void onPageSelected(int p) { nav.onPageSelected(p); }
    public void onPageScrollStateChanged(int s) { nav.onPageScrollStateChanged(s); }
}
