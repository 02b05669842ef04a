/*
 * Producers put DetectedVideoInfo items on the queue passed in, and startSniffer must run before
 * any are handled. A single background thread probes each item with one HEAD request. A found
 * video reaches IDetectedDataCallBack, and a failed probe shows a "no video" toast instead, both
 * through a main-looper Handler. stopSniffer interrupts that thread.
 */
package com.hc.sniffing.utils;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hc.sniffing.bean.DetectedVideoInfo;
import com.hc.sniffing.bean.VideoInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A worker that takes each queued address, asks it for its headers and hands the video found
 * there to the callback on the main thread.
 */
public class VideoSniffer {
    /**
     * Called on the main thread with each video found, never with null.
     */
    public interface IDetectedDataCallBack {
        void detectedResult(VideoInfo videoInfo);
    }

    private final LinkedBlockingQueue<DetectedVideoInfo> queue;
    private final IDetectedDataCallBack callBack;
    /**
     * detect runs on the worker thread, so posting here keeps the callback and the toast on the UI
     * thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread worker;

    public VideoSniffer(LinkedBlockingQueue<DetectedVideoInfo> queue, IDetectedDataCallBack callBack) {
        this.queue = queue;
        this.callBack = callBack;
    }

    public void startSniffer() {
        worker = new Thread(() -> {
            try {
                while (true) {
                    // take() blocks until an item is queued, and it throws InterruptedException
                    // once the thread is interrupted, which ends the loop.
                    VideoInfo info = detect(queue.take());
                    main.post(() -> {
                        if (info != null) {
                            callBack.detectedResult(info);
                        } else {
                            ToastUtils.showShort("未检测到视频");
                        }
                    });
                }
            } catch (InterruptedException e) {
                // stopped
            }
        });
        worker.start();
    }

    /**
     * Does nothing before startSniffer has created a worker.
     */
    public void stopSniffer() {
        if (worker != null) {
            worker.interrupt();
        }
    }

    /**
     * Returns null for a status outside 2xx or for any IOException. Otherwise the format comes
     * from the Content-Type header or, failing that, from the detected title.
     */
    private static VideoInfo detect(DetectedVideoInfo detected) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(detected.getUrl()).openConnection();
            connection.setRequestMethod("HEAD");
            // String.valueOf turns a missing header into the text "null", which then fails the
            // video/ test instead of throwing.
            String type = String.valueOf(connection.getContentType());
            // Integer division keeps only the status class: 206 gives 2 and passes, while 404 and
            // 500 give 4 and 5 and return null.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            String title = String.valueOf(detected.getTitle());
            // For example, "video/mp4; charset=x" gives "mp4". Another type, such as text/html,
            // falls back to the title's extension, so title "clip.webm" gives "webm".
            String format = type.startsWith("video/") ? type.substring(6).split(";")[0] : FileUtils.getFileExtension(title);
            // An empty format falls back to mp4. This happens when the title has no extension, or
            // is the text "null" from a missing title.
            format = format.isEmpty() ? "mp4" : format;
            // The file name keeps the title's base name and takes the new format, so title "clip"
            // becomes "clip.mp4". The length is -1 when the server sends none.
            return new VideoInfo(detected.getUrl(), title, FileUtils.getFileNameNoExtension(title) + "." + format,
                    connection.getContentLengthLong(), format);
        } catch (IOException e) {
            return null;
        }
    }
}
