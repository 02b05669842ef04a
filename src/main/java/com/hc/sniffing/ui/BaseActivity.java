/*
 * Screen template whose onCreate sets the layout from getContentId, then calls initData, initView,
 * initListen and processLogic in that order. Views therefore exist before the init steps run, and
 * each subclass fills in the steps.
 */
package com.hc.sniffing.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        initData(savedInstanceState);
        initView();
        initListen();
        processLogic();
    }

    protected abstract int getContentId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    public abstract void initListen();

    public abstract void processLogic();
}
