/*
 * Plays the video whose file path arrives in the "videoPath" intent extra, using a standard
 * controller, and wires the screen's buttons to that same path. Delete asks for confirmation,
 * removes the file and closes the activity. Share runs, inside a callback given to
 * PayHelper.isThrough, a save to the public album followed by opening the saved copy in another
 * app. Save only copies to the album, and edit reopens CommActivity on fragment key 546 with the
 * path. The player is paused, resumed and released alongside the fragment's lifecycle.
 */
package com.hc.qsy.mvvm.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hc.qsy.R;
import com.hc.qsy.databinding.FragmentPlayBinding;
import com.hc.qsy.mvvm.activity.CommActivity;
import com.hc.qsy.mvvm.initial.BaseFragment;
import com.hc.qsy.mvvm.initial.anno.UserEvent;
import com.hc.qsy.tool.CommonUtils;
import com.hc.qsy.tool.PayHelper;
import com.hc.sniffing.utils.DataParseTools;
import com.hc.videoengine.model.VmMessageEvent;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

@UserEvent
public class PlayFragment extends BaseFragment<FragmentPlayBinding> {

    VideoView videoView;
    String path;

    public static PlayFragment getInstance() {
        return new PlayFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_play;
    }

    @Override
    public void initData() {
        videoView = mBinding.player;
        path = getIntent().getStringExtra("videoPath");
        // The URL must be set before start() below, which begins playback at once; path is also
        // read by every button handler.
        videoView.setUrl(path);

        //创建控制器
        StandardVideoController controller = new StandardVideoController(getActivity());
        controller.addDefaultControlComponent("视频播放",false);
        videoView.setVideoController(controller);
        // 开始播放，不调用则不自动播放
        videoView.start();
        videoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);

        mBinding.ivDel.setOnClickListener(v -> {
            MessageDialog.show((AppCompatActivity) getActivity(), "提示", "是否确定删除", "确认","取消").setOnOkButtonClickListener((baseDialog, v1) -> {
                // Runs only after the user confirms. The activity is closed straight away because
                // the file being shown no longer exists.
                FileUtils.delete(new File(path));
                ToastUtils.showShort("删除成功");
                getActivity().finish();
                return false;
            }).setOnCancelButtonClickListener((baseDialog, v1) -> false);
        });

        mBinding.ivShare.setOnClickListener(v ->{
            // The save-and-share steps run only if isThrough invokes this callback. The album
            // copy's returned path, not the original, is what gets handed to the other app.
            PayHelper.getInstance().isThrough(null, context, () -> {
                // 保存视频到公有文件夹
                String saveVideoToAlbum = CommonUtils.saveVideoToAlbum(getActivity(), path);
                // 开启第三方应用并实现分享
                DataParseTools.openFileThirdApp(getActivity(), saveVideoToAlbum);
            });
        });

        mBinding.btnSave.setOnClickListener(v -> {
            // 保存视频到公有文件夹
            CommonUtils.saveVideoToAlbum(getActivity(), path);
        });

        // Hands the same file to CommActivity, which picks the screen to show from key_fragment
        // 546. This activity is then closed, so going back does not return to the player.
        mBinding.ivEdit.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommActivity.class);
            intent.putExtra("videoPath",path);
            intent.putExtra("key_fragment",546);
            startActivity(intent);
            getActivity().finish();
        });

        mBinding.titleLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * pause, resume and release are each guarded because videoView is assigned only in initData.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String msg = event.getMessage();
        if (ObjectUtils.equals(msg,"load_data_url")){

        }
    }
}
