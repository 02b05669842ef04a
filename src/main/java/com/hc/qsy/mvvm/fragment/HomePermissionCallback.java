/*
 * Handles the storage permission result for HomeFragment. On grant it opens CommActivity with
 * key_fragment 33 through the fragment and ignores the all flag. On denial it only logs whether
 * the denial is permanent.
 */
package com.hc.qsy.mvvm.fragment;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.hc.qsy.mvvm.activity.CommActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

/**
 * HomeFragment 权限申请回调
 */
class HomePermissionCallback implements OnPermissionCallback {

    private final HomeFragment fragment;

    HomePermissionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        Intent intent = new Intent(fragment.context, CommActivity.class);
        intent.putExtra("key_fragment", 33);
        fragment.startActivity(intent);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        LogUtils.d(never);
    }
}
