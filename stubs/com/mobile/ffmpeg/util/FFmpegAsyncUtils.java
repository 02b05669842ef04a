// Stand-in for mobile-ffmpeg's helper (not served here): runs Debian's ffmpeg program on a worker
// thread and reports to the callback on the main thread.
package com.mobile.ffmpeg.util;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegAsyncUtils {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FFmpegExecuteCallback callback;
    private volatile Process process;
    private volatile boolean cancelled;

    public void setCallback(FFmpegExecuteCallback callback) {
        this.callback = callback;
    }

    public void execute(String[] args) {
        callback.onFFmpegStart();
        new Thread(() -> {
            StringBuilder log = new StringBuilder();
            int code;
            try {
                // The arguments go to an ffmpeg program started as a separate process, found on
                // the PATH. mobile-ffmpeg runs them inside the app through its native library.
                List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1"));
                command.addAll(Arrays.asList(args));
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    log.append(line).append('\n');
                    if (line.matches("out_time_us=\\d+")) {
                        int ms = (int) (Long.parseLong(line.substring(12)) / 1000);
                        main.post(() -> callback.onFFmpegProgress(ms));
                    }
                }
                code = process.waitFor();
            } catch (Exception e) {
                log.append(e);
                code = -1;
            }
            int exit = code;
            main.post(() -> {
                if (cancelled) {
                    callback.onFFmpegCancel();
                } else if (exit == 0) {
                    callback.onFFmpegSucceed(log.toString());
                } else {
                    callback.onFFmpegFailed(log.toString());
                }
            });
        }).start();
    }

    public void onCancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }
}
