package com.hc.qsy;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hc.sniffing.DownloadInit;

import org.litepal.LitePal;
import org.xutils.x;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        x.Ext.init(this);
        LitePal.initialize(this);
        DownloadInit.init(this);
    }
}
