/*
 * Handles the storage permission result for MdChangeFragment. On grant it opens an ImagePicker
 * that shows videos only, allows at most six and has no camera button. It starts with request code
 * 1078, the code MdChangeFragment.onActivityResult checks for. On denial it only shows a toast
 * saying the feature can't be used.
 */
package com.hc.qsy.mvvm.fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.hc.qsy.view.GlideLoader;
import com.hjq.permissions.OnPermissionCallback;
import com.lcw.library.imagepicker.ImagePicker;

import java.util.List;

/**
 * MdChangeFragment 权限申请回调
 */
class MdChangePermissionCallback implements OnPermissionCallback {

    private final MdChangeFragment fragment;

    MdChangePermissionCallback(MdChangeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        ImagePicker.getInstance()
                .setTitle("选择视频")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setImageLoader(new GlideLoader()) //GlideLoader可用自己用的缓存库
                .setMaxCount(6)
                .start(fragment.getActivity(), 1078);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        ToastUtils.showShort("权限未授予，无法使用该功能");
    }
}
