// Stand-in for MagicIndicator (not served here): indicator placed between two laid-out titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPositionChanged(View from, View to, float offset);
}
