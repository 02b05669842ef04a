/*
 * Sets up the settings screen. The fragment is bound into its layout, and the toolbar gets the
 * title 设置 and a #4AA6E7 status bar. The toolbar then becomes the support action bar with a back
 * arrow.
 */
package com.hc.qsy.mvvm.fragment;

import android.graphics.Color;

import androidx.appcompat.widget.Toolbar;

import com.hc.qsy.R;
import com.hc.qsy.databinding.FragmentSetBinding;
import com.hc.qsy.mvvm.initial.BaseFragment;
import com.hc.qsy.mvvm.initial.anno.UserEvent;
import com.hc.sniffing.utils.StatusBarUtil;
import com.hc.videoengine.model.VmMessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UserEvent
public class SetFragment extends BaseFragment<FragmentSetBinding> {

    Toolbar mToolBar;

    public static SetFragment newInstance() {
        return new SetFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_set;
    }

    @Override
    public void initData() {
        // Gives the layout's data-binding expressions a reference to this fragment.
        mBinding.setFragment(this);
        mToolBar = mBinding.toolbar;
        // 更新顶部标题
        mToolBar.setTitle("设置");
        // 更新状态栏颜色
        StatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#4AA6E7"));

        // Comes before the back-arrow call below, which acts on the action bar returned by
        // getSupportActionBar.
        setSupportActionBarBackgroup(mToolBar);
        /**
         * 显示一个回退键
         */
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String msg = event.getMessage();
    }

}
