/*
 * Plays a preview URL in a VideoView. When launched with the download flag, it also lets the user
 * queue a separate download URL. A download tap shows a loading dialog and runs
 * PayHelper.isThrough; on success it puts a DetectedVideoInfo into detectedTaskUrlQueue. The
 * VideoSniffer started in initData reads that queue and returns a VideoInfo, which is added to the
 * download manager and closes the dialog. Lifecycle overrides pause, resume and release the player
 * and stop the sniffer.
 */
package com.hc.qsy.mvvm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hc.qsy.R;
import com.hc.qsy.tool.PayHelper;
import com.hc.sniffing.DownloadInit;
import com.hc.sniffing.bean.DetectedVideoInfo;
import com.hc.sniffing.bean.VideoInfo;
import com.hc.sniffing.ui.BaseActivity;
import com.hc.sniffing.ui.dialog.LoadDialog;
import com.hc.sniffing.utils.VideoSniffer;

import java.util.concurrent.LinkedBlockingQueue;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class HomePlayAct extends BaseActivity {

    VideoView videoView;
    String mPreviewUrl;/*可以预览试看的地址*/
    String mDownloadUrl;/*下载的实际地址*/
    String mTitle;
    TextView mDownloadBtn;
    private boolean bShowDownload;
    private VideoSniffer mVideoSniffer;
    LoadDialog loadDialog;
    /**
     * The hand-off point between the click handler, which adds items, and the VideoSniffer, which
     * receives the same queue. LinkedBlockingQueue is thread-safe for this producer/consumer use.
     */
    private LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<>();


    @Override
    protected int getContentId() {
        return R.layout.ac_test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDownloadBtn = findViewById(R.id.btnDown);
        videoView = findViewById(R.id.player);
        mTitle = getIntent().getStringExtra("title");
        mPreviewUrl = getIntent().getStringExtra("preview_url");
        mDownloadUrl = getIntent().getStringExtra("download_url");
        // The flag defaults to false, as with startAct. In that case no sniffer is created and
        // mVideoSniffer stays null, which onDestroy checks for.
        bShowDownload = getIntent().getBooleanExtra("download", false);
        if (bShowDownload) {
            mDownloadBtn.setVisibility(View.VISIBLE);
            mVideoSniffer = new VideoSniffer(detectedTaskUrlQueue, new VideoSniffer.IDetectedDataCallBack() {
                @Override
                public void detectedResult(VideoInfo videoInfo) {
                    DownloadInit.downloadManager.addTask(HomePlayAct.this, videoInfo);
                    // The dialog may already be closed, because onResume dismisses it too, so it
                    // is checked before dismissing.
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }

            });
            mVideoSniffer.startSniffer();

        }
    }

    @Override
    public void initView() {
            videoView.setUrl(mPreviewUrl);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("视频播放", false);
            videoView.setVideoController(controller);
            videoView.start();
    }

    @Override
    public void processLogic() {

    }

    @Override
    public void initListen() {

        mDownloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new dialog and overwrites the field, so later dismiss calls
                // only reach the newest one.
                loadDialog =new LoadDialog(HomePlayAct.this);
                loadDialog.show();
                // The Runnable runs only if isThrough lets it through. The download URL fills both
                // URL fields of the DetectedVideoInfo, and the title comes from the intent.
                PayHelper.getInstance().isThrough(mDownloadUrl, HomePlayAct.this, new Runnable() {
                    @Override
                    public void run() {
                        detectedTaskUrlQueue.add(new DetectedVideoInfo(mDownloadUrl, mDownloadUrl, mTitle));
                    }
                });
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(videoView!=null){
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any loading dialog left open when the user returns to this screen.
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        if(videoView!=null){
            videoView.resume();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(videoView!=null){
            videoView.release();
        }
        if (mVideoSniffer != null) {
            mVideoSniffer.stopSniffer();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player does not handle the back press itself.
        if (videoView != null && !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Opens playback only. Without the "download" extra, the download button stays hidden and no
     * sniffer runs.
     */
    public static void startAct(Context context, String mTargetUrl) {
        Intent i = new Intent(context, HomePlayAct.class);
        i.putExtra("preview_url", mTargetUrl);
        context.startActivity(i);
    }

    /**
     * Sets "download" to true, so initData shows the download button and starts the sniffer.
     */
    public static void startActShowDownload(Context context,String title, String previewUrl, String downloadUrl) {
        Intent i = new Intent(context, HomePlayAct.class);
        i.putExtra("title", title);
        i.putExtra("preview_url", previewUrl);
        i.putExtra("download_url", downloadUrl);
        i.putExtra("download", true);
        context.startActivity(i);
    }
}
