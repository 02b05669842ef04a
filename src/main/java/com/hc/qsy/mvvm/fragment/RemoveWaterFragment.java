/*
 * Removes a watermark from part of a video. The user picks a rectangle on a transparent crop
 * overlay above the player and a time range on a 0..1000 range bar, then an FFmpeg job is built
 * from them. A Timer posts a message every 50 ms, and the main-thread handler uses it to move the
 * left thumb and start label with playback. A second message, sent after 500 ms and again when the
 * player is prepared, reads the player size and the duration in seconds. The slider, the progress
 * callback and the cut points all depend on that duration. On success, the output opens in
 * CommActivity, is saved as a completed download record and is announced to the media scanner.
 */
package com.hc.qsy.mvvm.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hc.qsy.R;
import com.hc.qsy.databinding.FragmentWaterRemoveBinding;
import com.hc.qsy.mvvm.activity.CommActivity;
import com.hc.qsy.mvvm.initial.BaseFragment;
import com.hc.qsy.mvvm.initial.anno.UserEvent;
import com.hc.qsy.pop.RemoveDialog;
import com.hc.qsy.tool.CommonUtils;
import com.hc.qsy.view.CutVideoView;
import com.hc.sniffing.bean.DownloadInfo;
import com.hc.sniffing.db.table.DBDownloadHelper;
import com.hc.sniffing.utils.UUIDUtil;
import com.hc.videoengine.model.VmMessageEvent;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 视频去水印
 */
@UserEvent
public class RemoveWaterFragment extends BaseFragment<FragmentWaterRemoveBinding> {

    CutVideoView box;
    CropImageView cropImageView;
    RangeSeekBar sbRange;
    ImageButton btnPlay;
    TextView tvEnd;
    TextView tvStart;
    RemoveDialog removeDialog;

    VideoView videoView;
    /**
     * Overwritten in initData by the "videoPath" intent extra before any use.
     */
    String path = "/storage/emulated/0/.aaas/test.mp4";
    private Timer timer = null;
    private TimerTask task = null;
    /**
     * Set when the user grabs a thumb and cleared only by the play button. While true, timer ticks
     * leave the slider and start label alone, so a drag is not overwritten by playback.
     */
    boolean isTouch = false;
    /**
     * Whole seconds, 0 until the getWidthFrom message has run. Every thumb-to-time conversion
     * multiplies by it, so before then every range maps to 0.
     */
    long duration = 0;
    public static final int getWidthFrom = 2184;
    public static final int getCurrentPosition = 2185;
    /**
     * Kept in a field so onDestroy can cancel a job that is still running.
     */
    FFmpegAsyncUtils asyncTask;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the fragment. This is where timer ticks from the background Timer thread
     * come back to touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs 500 ms after initData, once the player has been laid out, and when it is
            // prepared. Width and height then replace the zeros stored at start.
            if (msg.what == getWidthFrom) {
                int width = videoView.getWidth();
                int height = videoView.getHeight();
                SPUtils.getInstance().put("view_width", width);
                SPUtils.getInstance().put("view_height", height);
                cropImageView.setVisibility(View.VISIBLE);
                updateState();

                try {
                    // The player reports milliseconds, and integer division drops the remainder,
                    // e.g. 95 400 ms becomes 95.
                    duration = videoView.getDuration() / 1000;
                    tvEnd.setText(CommonUtils.calculateTime((int) duration));

                    RequestOptions requestOptions = new RequestOptions()
                            .override(width, height);


                    //把透明bitmap显示为透明
                    Bitmap bitmap = ConvertUtils.drawable2Bitmap(getActivity().getDrawable(R.drawable.aempty_img));
                    //进行透明度处理，1表示完全透明，0为实体(255是实体,0是透明)
                    bitmap = CommonUtils.setBitmapAlpha(bitmap, 1);
                    // The image is sized to the player's width and height so the crop frame is
                    // drawn over an area as large as the player.
                    Glide.with(getActivity()).load(bitmap).centerCrop().apply(requestOptions).into(cropImageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == getCurrentPosition) {
                if (!isTouch) {
                    // Whole seconds, like duration, so the ratio below changes in one-second
                    // steps.
                    long now = videoView.getCurrentPosition() / 1000;
                    String calculateTime = CommonUtils.calculateTime((int) now);
                    tvStart.setText(calculateTime);
                    // Double division, so duration 0 yields NaN or Infinity rather than an
                    // exception.
                    //当前播放位置
                    float value = (float) ((double) now / duration);
                    float progress = value * 1000;
                    // Maps the position onto 0..1000, e.g. 30 s of 120 s gives 250. The right
                    // thumb keeps the end that the user set.
                    sbRange.setProgress(progress, sbRange.getRightSeekBar().getProgress());
                }
            }
        }
    };

    public static RemoveWaterFragment getInstance() {
        return new RemoveWaterFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_water_remove;
    }

    @Override
    public void initData() {
        // Zeroed on every entry so these keys never keep a size from an earlier screen until the
        // handler stores the real one.
        SPUtils.getInstance().put("view_width", 0);
        SPUtils.getInstance().put("view_height", 0);
        videoView = mBinding.player;
        box = mBinding.box;
        cropImageView = mBinding.cropImageView;
        sbRange = mBinding.sbRange;
        btnPlay = mBinding.btnPlay;
        tvEnd = mBinding.tvEnd;
        tvStart = mBinding.tvStart;
        cropImageView.setInitialFrameScale(0.5F);
        cropImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Left at 0 and right at 1000 select the whole video. Every conversion treats progress as
        // thousandths of duration.
        sbRange.setProgress(0, 1000);
        path = getIntent().getStringExtra("videoPath");
        removeDialog = new RemoveDialog(getActivity());
        removeDialog.setCanceledOnTouchOutside(false);

        sbRange.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    LogUtils.d(leftValue + " -onRangeChanged- " + rightValue);
                    // Thumb value to seconds, e.g. leftValue 250 with duration 120 gives 0.25 ×
                    // 120 = 30 s.
                    float v = leftValue / 1000;
                    float start = v * duration;
                    // The cast binds before the multiplication, so start is cut to whole seconds
                    // first: 30.7 s seeks to 30 000 ms.
                    videoView.seekTo((long) start * 1000);

                    float v1 = rightValue / 1000;
                    float end = v1 * duration;

                    tvStart.setText(CommonUtils.calculateTime((int) start));
                    tvEnd.setText(CommonUtils.calculateTime((int) end));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Pausing here keeps playback from pulling the thumb while it is dragged.
                // updateState then switches the button to the play icon.
                isTouch = true;
                videoView.pause();
                updateState();
                if (isLeft) {
                    float value = view.getLeftSeekBar().getProgress();
                    LogUtils.d("isLeft:" + value);
                    float v = value / 1000;
                    float start = v * duration;
                    videoView.seekTo((long) start * 1000);
                    tvStart.setText(CommonUtils.calculateTime((int) start));
                } else {
                    float value = view.getRightSeekBar().getProgress();
                    float v = value / 1000;
                    float end = v * duration;
                    tvEnd.setText(CommonUtils.calculateTime((int) end));
                }

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        mBinding.titleLeftIv.setOnClickListener(v -> finish());

        videoView.setUrl(path);
        // No controller is attached, so btnPlay below and the range bar are the only playback
        // controls.
        videoView.setVideoController(null);
        videoView.start();
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        btnPlay.setOnClickListener(v -> {
            boolean playing = videoView.isPlaying();
            // Clearing isTouch lets timer ticks drive the slider again after a drag.
            isTouch = false;
            if (playing) {
                btnPlay.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
                videoView.pause();
            } else {
                btnPlay.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
                videoView.resume();
            }
        });


        mBinding.btnRemove.setOnClickListener(view -> {
            // 去水印区间
            float v = sbRange.getLeftSeekBar().getProgress() / 1000;
            float start = v * duration;
            float v1 = sbRange.getRightSeekBar().getProgress() / 1000;
            float end = v1 * duration;

            // Rounding, then clamping to 0 and to duration, keeps the FFmpeg range inside the file
            // even if float error pushes it past either end.
            int startPoint = Math.round(start);
            int endPoint = Math.round(end);

            if (endPoint >= duration) {
                endPoint = (int) duration;
            }

            if (startPoint <= 0) {
                startPoint = 0;
            }

            RectF actualCropRect = cropImageView.getActualCropRect();
            LogUtils.d(actualCropRect);
            // 视频原始位置
            int[] videoSize = videoView.getVideoSize();
            int width = videoView.getWidth();
            int height = videoView.getHeight();

            // Converts view pixels to video pixels. The video is fitted into the view and centred,
            // so one scale serves both axes and the bars beside it are taken off.
            float bi_x = Math.max((float) videoSize[0] / width, (float) videoSize[1] / height);
            float bi_y = bi_x;

            // Example with a 1920×1080 video in a 1080×1920 view: the scale is max(1.778, 0.5625)
            // = 1.778. A 200×100 crop at left 100, top 900 becomes w 355, h 177, x 177. For y, 900
            // × 1.778 = 1600, minus (1920 × 1.778 − 1080) / 2 ≈ 1167, giving 433.
            int loc_w = (int) ((actualCropRect.right - actualCropRect.left) * bi_x);
            int loc_h = (int) ((actualCropRect.bottom - actualCropRect.top) * bi_y);

            int loc_x = (int) (actualCropRect.left * bi_x - (width * bi_x - videoSize[0]) / 2);
            int loc_y = (int) (actualCropRect.top * bi_y - (height * bi_y - videoSize[1]) / 2);

            // Checked only after the geometry is computed; a missing source stops before any
            // dialog or job appears.
            File sfile = new File(path);
            if (!sfile.exists()) {
                ToastUtils.showShort("文件不存在");
                return;
            }
            if (ObjectUtils.isNotEmpty(videoView)) {
                videoView.pause();
            }


            // The output name adds a prefix to the source file name; getNewPath decides its
            // folder.
            String newUrl = CommonUtils.getNewPath("视频去水印-" + sfile.getName());
            asyncTask = new FFmpegAsyncUtils();
            asyncTask.setCallback(new FFmpegExecuteCallback() {
                @Override
                public void onFFmpegStart() {
                    removeDialog.show();
                    removeDialog.changeText("去水印进度：0%", 0);
                }

                @Override
                public void onFFmpegProgress(Integer progress) {
                    LogUtils.d(progress);
                    if (duration == 0) {
                        return;
                    }

                    // progress / duration is long division, so it truncates before the float step:
                    // progress 60 000 with duration 120 gives 500 / 10 = 50.0. The duration check
                    // above also prevents a division by zero here.
                    float cu = progress / duration / 10.0F;
                    LogUtils.d("进度：" + cu);
                    if (cu >= 100) {
                        cu = 100;
                    }
                    // Values at or above 100 are shown as 100, so the label never exceeds 100%.
                    removeDialog.changeText("去水印进度：" + cu + "%", cu);
                }

                @Override
                public void onFFmpegSucceed(String result) {
                    try {
                        LogUtils.d("onFFmpegSucceed:" + result);
                        ToastUtils.showShort("执行成功");
                        removeDialog.dismiss();
                        // Opens the result on the screen for key_fragment 34, the same key that
                        // plays a path from "videoPath".
                        Intent intent = new Intent(context, CommActivity.class);
                        intent.putExtra("key_fragment", 34);
                        intent.putExtra("videoPath",newUrl);
                        startActivity(intent);
                        // 添加入数据库
                        File file = new File(newUrl);
                        // Records the output as a finished "video" download with its current size,
                        // so it shows up with the other saved files.
                        DownloadInfo info = new DownloadInfo(UUIDUtil.genUUID(), file.getName(),
                                "video", "video_f",
                                newUrl, "", "", file.length());
                        info.setFileSavePath(newUrl);
                        info.setStatus("complete");
                        DBDownloadHelper.getInstance().addOrUpdate(info);
                        // Asks the media scanner to index the new file so gallery apps can see it.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newUrl)));
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFFmpegFailed(String error) {
                    LogUtils.d("onFFmpegFailed:" + error);
                    removeDialog.dismiss();
                }

                @Override
                public void onFFmpegCancel() {
                    removeDialog.dismiss();
                }
            });

            // If the box runs past the right or bottom edge, it is moved back and narrowed by one
            // pixel on that axis.
            if ((loc_x + loc_w) > videoSize[0]) {
                loc_x = loc_x - 1;
                loc_w = loc_w - 1;
            }

            if ((loc_y + loc_h) > videoSize[1]) {
                loc_y = loc_y - 1;
                loc_h = loc_h - 1;
            }

            // An offset of 0 is raised to 1, so x and y are at least 1 whenever they are not
            // negative.
            if (loc_x == 0) {
                loc_x = 1;
            }

            if (loc_y == 0) {
                loc_y = 1;
            }

            // Builds the FFmpeg argument list from the source, the box, the second range and the
            // output path, then runs it asynchronously. Its progress and result arrive through the
            // callback set above.
            String[] removeWaterMark = CommonUtils.removeWaterMark(path, loc_x, loc_y, loc_w, loc_h, startPoint, endPoint, newUrl);
            asyncTask.execute(removeWaterMark);
        });

        // Sent on a delay so the player has been laid out and getWidth/getHeight are no longer 0.
        handler.sendEmptyMessageDelayed(getWidthFrom, 500);
        videoView.setOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // The duration is known only once the player is prepared.
                if (playState == VideoView.STATE_PREPARED) {
                    handler.sendEmptyMessage(getWidthFrom);
                }
            }
        });

        // Started last, after the handler and player are ready for the position messages.
        startTime();
    }


    /**
     * 定时发送消息以刷新播放进度
     */
    private void startTime() {
        /* 开始 Timer */
        timer = new Timer();
        /* 新建一个任务 */
        task = new TimerTask() {
            // Runs on the Timer's own thread, first after 200 ms and then every 50 ms. It only
            // posts getCurrentPosition to the handler, which does the view work on its looper.
            public void run() {
                try {
                    Message message = new Message();
                    message.what = getCurrentPosition;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
//开始 Timer
        timer.schedule(task, 200, 50);
    }

    /**
     * 修改按钮状态
     */
    private void updateState() {
        // Chooses the icon from the player's actual state, not from isTouch.
        if (videoView.isPlaying()) {
            btnPlay.setImageResource(R.drawable.ic_baseline_pause_circle_outline_24);
        } else {
            btnPlay.setImageResource(R.drawable.ic_baseline_play_circle_outline_24);
        }
    }

    /**
     * The timer keeps ticking while paused; the handler just reads the paused position.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.pause();
        }
    }


    /**
     * Releases the player, stops the timer so no more ticks are posted, closes the progress dialog
     * and cancels any FFmpeg job still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(videoView)) {
            videoView.pause();
            videoView.release();
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (ObjectUtils.isNotEmpty(removeDialog)) {
            removeDialog.dismiss();
        }

        if (ObjectUtils.isNotEmpty(asyncTask)) {
            asyncTask.onCancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String msg = event.getMessage();
        if (ObjectUtils.equals(msg, "load_data_url")) {

        }
    }

}
