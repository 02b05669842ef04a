/*
 * Shows the in-progress and finished download lists as two pages of a ViewPager, with a tab strip
 * above it kept in step. initEvent binds the pager and indicator views, builds the pager's
 * fragments and adapter, then builds the indicator's titles and underline. A title tap moves the
 * pager, and the pager's page-change listener sends every scroll and selection event back to the
 * indicator, so each side drives the other. The back control closes the activity.
 */
package com.hc.qsy.mvvm.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hc.qsy.R;
import com.hc.qsy.databinding.ActivityDownBinding;
import com.hc.qsy.mvvm.initial.BaseActivity;
import com.hc.sniffing.ui.CompleteFg;
import com.hc.sniffing.ui.DownloadingFG;
import com.hc.sniffing.ui.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DownloadAct extends BaseActivity<ActivityDownBinding> {

    public static DownloadAct getInstance() {
        return new DownloadAct();
    }

    private CompleteFg mCompleteFg;
    private DownloadingFG mDownloadingFg;
    MagicIndicator mMagicIndicator;
    ViewPager mVp;

    @Override
    public void initEvent() {
        // Both fields must be assigned before initVP and initMagicIndicator run, because both
        // methods and the page listener read them.
        mVp = mBinding.fgDownloadVp;
        mMagicIndicator = mBinding.magicIndicator6;

        // The pager gets its adapter and listener first. The indicator is attached next, and the
        // listener forwards to mMagicIndicator, which is already assigned above.
        initVP();
        initMagicIndicator();
        findViewById(R.id.ac_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMagicIndicator() {
        // Titles match the fragment list in initVP by index. Index 0 is "下载中" (downloading) for
        // DownloadingFG, and index 1 is "已完成" (completed) for CompleteFg. Reordering one list
        // without the other mislabels the pages.
        final List<String> mDataList = new ArrayList<>();
        mDataList.add("下载中");
        mDataList.add("已完成");
        // Color.parseColor reads this as #AARRGGBB with alpha 00, so the strip's own background is
        // fully transparent.
        mMagicIndicator.setBackgroundColor(Color.parseColor("#001DB1F5"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The list is final and assigned above, so the null branch is never taken and the
                // count is always 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title scales during page transitions. Text is 24 (scaled pixels for
                // TextView.setTextSize). It is white when not selected and a near-white shade when
                // selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(24);
                simplePagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fafafa"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own final index, so tapping title 1 switches the
                        // pager to CompleteFg. The pager listener then updates the indicator.
                        mVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed line width from setLineWidth instead of the title's
                // width. The line is 12dp wide and 6dp tall, and its 3dp radius equals half the
                // height, so the ends are fully round. The start and end interpolators move the
                // line's two edges at different speeds while sliding.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#fafafa"));
                return indicator;
            }
        });
        this.mMagicIndicator.setNavigator(commonNavigator);
    }

    public void initVP() {
        // Both fragments are created once here and kept in fields. The adapter returns these same
        // instances by position, and the order must match the title list.
        List<Fragment> fragmentList = new ArrayList();
        mDownloadingFg = new DownloadingFG();
        mCompleteFg = new CompleteFg();
        fragmentList.add(mDownloadingFg);
        fragmentList.add(mCompleteFg);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        };
        mVp.setAdapter(adapter);
        // This listener is the only path by which swipe gestures reach the indicator.
        mVp.setOnPageChangeListener(new MyPageChangeListener());
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_down;
    }

    /**
     * Passes each ViewPager callback to the indicator unchanged, so the underline and title
     * scaling track the swipe position.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            mMagicIndicator.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mMagicIndicator.onPageScrollStateChanged(state);
        }
    }

}
