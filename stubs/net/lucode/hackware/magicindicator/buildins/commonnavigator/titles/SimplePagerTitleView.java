// Stand-in for MagicIndicator (not served here): text title coloured by selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    private int normal, selected;
    public SimplePagerTitleView(Context c) {
        super(c);
        setGravity(17);
        // This stub uses a fixed 20 px of padding, while the library pads 10 dp on each side and
        // keeps titles on a single line.
        setPadding(20, 0, 20, 0);
    }

    public void setNormalColor(int c) { normal = c; }
    public void setSelectedColor(int c) { selected = c; }
    public void onSelected(int i, int n) { setTextColor(selected); }
    public void onDeselected(int i, int n) { setTextColor(normal); }
    public void onLeave(int i, int n, float p, boolean ltr) { }
    public void onEnter(int i, int n, float p, boolean ltr) { }
}
