/*
 * Completed-downloads list built on DownloadingFG's list and refresh. It queries finished records,
 * shows only the file name, and opens a tapped file in CommActivity with key_fragment 34 and the
 * file's saved path.
 */
package com.hc.sniffing.ui;

import android.content.Intent;

import com.hc.qsy.mvvm.activity.CommActivity;
import com.hc.sniffing.bean.DownloadInfo;

public class CompleteFg extends DownloadingFG {
    @Override
    protected boolean isComplete() {
        return true;
    }

    @Override
    protected String describe(DownloadInfo task) {
        return task.getFileName();
    }

    @Override
    protected void onTaskClick(DownloadInfo task) {
        Intent intent = new Intent(getContext(), CommActivity.class);
        intent.putExtra("key_fragment", 34);
        intent.putExtra("videoPath", task.getFileSavePath());
        startActivity(intent);
    }
}
