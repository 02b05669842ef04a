package com.hc.qsy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import com.hc.qsy.R;
import com.hc.qsy.mvvm.fragment.MyFragment;

public class FragmentMyBinding {
    public final ImageView ivHeadImage;
    public final TextView nickname;
    public final ImageView ivVip;
    public final QMUIFrameLayout layoutVip;
    public final QMUIFrameLayout userInfoLayout;
    private final View root;
    private MyFragment mFragment;

    public FragmentMyBinding(View root) {
        this.root = root;
        ivHeadImage = root.findViewById(R.id.iv_head_image);
        nickname = root.findViewById(R.id.nickname);
        ivVip = root.findViewById(R.id.iv_vip);
        layoutVip = root.findViewById(R.id.layout_vip);
        userInfoLayout = root.findViewById(R.id.user_info_layout);
    }

    public void setFragment(MyFragment fragment) {
        mFragment = fragment;
        for (int id : new int[]{R.id.tv_share, R.id.tv_privacy_1, R.id.tv_privacy, R.id.tv_feedback, R.id.tv_set, R.id.tvCollect}) {
            root.findViewById(id).setOnClickListener(fragment::onViewClicked);
        }
    }
}
