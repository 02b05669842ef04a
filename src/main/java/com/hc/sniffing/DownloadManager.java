package com.hc.sniffing;

import android.content.Context;

import com.hc.sniffing.bean.DownloadInfo;
import com.hc.sniffing.bean.VideoInfo;
import com.hc.sniffing.db.table.DBDownloadHelper;
import com.hc.sniffing.utils.UUIDUtil;
import com.hc.videoengine.model.VmMessageEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads videos over HTTP into the download folder, each on its own thread, keeping every
 * task's progress in DBDownloadHelper and posting "download_update" on each change.
 */
public class DownloadManager {
    private final File folder;

    public DownloadManager(File folder) {
        this.folder = folder;
    }

    public void addTask(Context context, VideoInfo videoInfo) {
        DownloadInfo info = new DownloadInfo(UUIDUtil.genUUID(), videoInfo.getFileName(), "video", videoInfo.getFormat(),
                videoInfo.getUrl(), videoInfo.getUrl(), videoInfo.getTitle(), videoInfo.getSize());
        info.setStatus("downloading");
        update(info);
        new Thread(() -> download(info)).start();
    }

    private void download(DownloadInfo info) {
        File file = new File(folder, info.getFileName());
        folder.mkdirs();
        try (InputStream in = new URL(info.getUrl()).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[64 * 1024];
            long reported = System.currentTimeMillis();
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                info.setDownloadedSize(info.getDownloadedSize() + n);
                if (System.currentTimeMillis() - reported > 500) {
                    reported = System.currentTimeMillis();
                    update(info);
                }
            }
            info.setFileSavePath(file.getAbsolutePath());
            info.setStatus("complete");
        } catch (IOException e) {
            info.setStatus("error");
        }
        update(info);
    }

    private static void update(DownloadInfo info) {
        DBDownloadHelper.getInstance().addOrUpdate(info);
        EventBus.getDefault().post(new VmMessageEvent("download_update"));
    }
}
