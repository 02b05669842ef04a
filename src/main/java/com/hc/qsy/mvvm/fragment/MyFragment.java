/*
 * Profile screen that shows the logged-in user and VIP state from SPUtils and sends taps on its
 * menu views to other screens. It registers with EventBus in initData and unregisters in
 * onDestroy. A query_vip event asks PayHelper for the VIP status, stores the answer under vip_info
 * and redraws through reloadUser, the only method shown that updates the user and VIP views.
 * onViewClicked picks its target by the tapped view's id.
 */
package com.hc.qsy.mvvm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.hc.qsy.R;
import com.hc.qsy.databinding.FragmentMyBinding;
import com.hc.qsy.entity.UserInfoBean;
import com.hc.qsy.mvvm.activity.CommActivity;
import com.hc.qsy.mvvm.activity.GiveAdviceAct;
import com.hc.qsy.mvvm.activity.PritAct;
import com.hc.qsy.mvvm.activity.StarActivity;
import com.hc.qsy.mvvm.activity.StatementaAct;
import com.hc.qsy.mvvm.initial.BaseFragment;
import com.hc.qsy.tool.CommonUtils;
import com.hc.qsy.tool.PayHelper;
import com.hc.videoengine.model.VmMessageEvent;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<FragmentMyBinding> {

    ImageView iv_head_image;
    TextView nickname;
    ImageView ivVip;
    QMUIFrameLayout layoutVip;
    QMUIFrameLayout userInfoLayout;

    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy. While registered, Event receives query_vip
        // messages.
        EventBus.getDefault().register(this);

        mBinding.setFragment(this);

        iv_head_image = mBinding.ivHeadImage;
        nickname = mBinding.nickname;
        ivVip = mBinding.ivVip;
        layoutVip = mBinding.layoutVip;
        userInfoLayout = mBinding.userInfoLayout;

    }

    public int getRootViewId() {
        return R.layout.fragment_my;
    }

    public void onViewClicked(View view) {

        switch(view.getId()){
          case R.id.tv_share:
                // The share text is the app name from resources joined with a download line,
                // handed to CommonUtils.shareFile.
                CommonUtils.shareFile(getActivity(), "快来一起使用".concat(getContext().getString(R.string.app_name)).concat("app，下载地址(请用浏览器打开下载):\n").concat("https://download.example/app.apk"));
                break;
            case R.id.tv_privacy_1:
                getActivity().startActivity(new Intent(getContext(), PritAct.class));
                break;
            case R.id.tv_privacy:
                getActivity().startActivity(new Intent(getContext(), StatementaAct.class));
                break;
            case R.id.tv_feedback:
                ActivityUtils.startActivity(GiveAdviceAct.class);
                break;
            case R.id.tv_set:
                Intent intent = new Intent(getActivity(), CommActivity.class);
                // Opens CommActivity with key_fragment 32.
                intent.putExtra("key_fragment", 32);
                startActivity(intent);
                break;
            case R.id.tvCollect:
                ActivityUtils.startActivity(StarActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VmMessageEvent event) {
        String message = event.getMessage();
        if (ObjectUtils.equals(message, "query_vip")) {
            // A non-VIP answer stores an empty string instead of removing the key, and reloadUser
            // treats that as no VIP. The callback redraws in both cases.
            PayHelper.getInstance().isVIP(null, getActivity(), (vip, data) -> {
                if (vip) {
                    SPUtils.getInstance().put("vip_info", data.getData());
                } else {
                    SPUtils.getInstance().put("vip_info", "");
                }
                reloadUser();
            });
        }
    }


    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void reloadUser() {
        // isLogin holds the user as JSON. A null or blank value counts as logged out: the info
        // layout is hidden, the name shows the login label and the launcher icon is loaded.
        String userJson = SPUtils.getInstance().getString("isLogin", null);
        if (StringUtils.isNotBlank(userJson)) {

            userInfoLayout.setVisibility(View.VISIBLE);
            UserInfoBean userInfoBean = new Gson().fromJson(userJson, UserInfoBean.class);
            nickname.setText(userInfoBean.getName());

            // The account named 测试账号 gets the launcher icon instead of its remote head image.
            // Every head image goes through a CircleCrop.
            if (!ObjectUtils.equals("测试账号", userInfoBean.getName())) {
                Glide.with(getActivity())
                        .load(userInfoBean.getHandImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_head_image);

            } else {
                Glide.with(getActivity())
                        .load(R.mipmap.ic_launcher)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(iv_head_image);

            }

        } else {
            userInfoLayout.setVisibility(View.GONE);
            nickname.setText("登录");
            Glide.with(getActivity())
                    .load(R.mipmap.ic_launcher)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(iv_head_image);
        }

        String vip_info = SPUtils.getInstance().getString("vip_info", null);

        // A non-empty vip_info shows the badge and hides layoutVip. Otherwise, for example after a
        // non-VIP answer stored "", layoutVip is hidden while SPUtils.isAudit() is true and shown
        // when it is false. In that case the badge appears only if sub_vip_info is non-empty.
        if (ObjectUtils.isNotEmpty(vip_info)) {

            ivVip.setVisibility(View.VISIBLE);
            layoutVip.setVisibility(View.GONE);
        } else {
            if (com.hc.sniffing.utils.SPUtils.isAudit()) {
                layoutVip.setVisibility(View.GONE);
            } else {
                layoutVip.setVisibility(View.VISIBLE);
            }
            if (ObjectUtils.isNotEmpty(SPUtils.getInstance().getString("sub_vip_info", null))) {
                ivVip.setVisibility(View.VISIBLE);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }
    }
}
