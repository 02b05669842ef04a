package com.hc.qsy.mvvm.activity;

import com.hc.qsy.R;

public class StarActivity extends PritAct {
    @Override
    protected int getTitleId() {
        return R.string.star_title;
    }

    @Override
    protected int getTextId() {
        return R.string.star_empty;
    }
}
