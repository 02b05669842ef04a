package com.hc.sniffing;

import android.content.Context;

import com.hc.sniffing.db.table.DBDownloadHelper;

import java.io.File;

public class DownloadInit {
    public static DownloadManager downloadManager;

    public static void init(Context context) {
        DBDownloadHelper.init(context);
        downloadManager = new DownloadManager(new File(context.getExternalFilesDir(null), "download"));
    }
}
