// Stand-in for MagicIndicator (not served here): dp to px conversion.
package net.lucode.hackware.magicindicator.buildins;

public final class UIUtil {
    public static int dip2px(android.content.Context c, double dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5);
    }
}
