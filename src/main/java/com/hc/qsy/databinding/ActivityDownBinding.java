package com.hc.qsy.databinding;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

import com.hc.qsy.R;

public class ActivityDownBinding {
    public final ViewPager fgDownloadVp;
    public final MagicIndicator magicIndicator6;

    public ActivityDownBinding(View root) {
        fgDownloadVp = root.findViewById(R.id.fg_download_vp);
        magicIndicator6 = root.findViewById(R.id.magic_indicator6);
    }
}
