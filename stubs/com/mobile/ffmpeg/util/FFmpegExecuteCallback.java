// Stand-in for mobile-ffmpeg's helper (not served here): the events of one run, on the main thread.
package com.mobile.ffmpeg.util;

public interface FFmpegExecuteCallback {
    void onFFmpegStart();

    // progress: the milliseconds of the output processed so far.
    void onFFmpegProgress(Integer progress);

    void onFFmpegSucceed(String result);

    void onFFmpegFailed(String error);

    void onFFmpegCancel();
}
