package com.hc.qsy.mvvm.activity;

import androidx.fragment.app.Fragment;

import com.hc.qsy.R;
import com.hc.qsy.mvvm.fragment.HomeFragment;
import com.hc.qsy.mvvm.fragment.MyFragment;
import com.hc.qsy.mvvm.initial.BaseActivity;
import com.hc.videoengine.model.VmMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The launcher: tab 首页 (HomeFragment) and tab 我的 (MyFragment).
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] tabs = {HomeFragment.getInstance(), MyFragment.newInstance()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_my};

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initEvent() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_content, tabs[0]).add(R.id.main_content, tabs[1]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private void select(int index) {
        getSupportFragmentManager().beginTransaction().show(tabs[index]).hide(tabs[1 - index]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new VmMessageEvent("query_vip"));
    }
}
