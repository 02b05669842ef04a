package com.hc.qsy.mvvm.activity;

import android.widget.TextView;

import com.hc.qsy.R;
import com.hc.qsy.mvvm.initial.BaseActivity;

public class PritAct extends BaseActivity {
    @Override
    public int getRootViewId() {
        return R.layout.activity_text;
    }

    @Override
    public void initEvent() {
        ((TextView) findViewById(R.id.title_name_tv)).setText(getTitleId());
        ((TextView) findViewById(R.id.content_tv)).setText(getTextId());
        findViewById(R.id.title_left_iv).setOnClickListener(v -> finish());
    }

    protected int getTitleId() {
        return R.string.privacy_title;
    }

    protected int getTextId() {
        return R.string.privacy_text;
    }
}
