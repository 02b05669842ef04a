package com.hc.qsy.mvvm.activity;

import com.hc.qsy.R;

public class StatementaAct extends PritAct {
    @Override
    protected int getTitleId() {
        return R.string.statement_title;
    }

    @Override
    protected int getTextId() {
        return R.string.statement_text;
    }
}
