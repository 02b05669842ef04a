package com.hc.qsy.databinding;

import android.view.View;
import xyz.doikki.videoplayer.player.VideoView;

import com.hc.qsy.R;

public class FragmentPlayBinding {
    public final VideoView player;
    public final View titleLeftIv;
    public final View ivDel;
    public final View ivShare;
    public final View ivEdit;
    public final View btnSave;

    public FragmentPlayBinding(View root) {
        player = root.findViewById(R.id.player);
        titleLeftIv = root.findViewById(R.id.title_left_iv);
        ivDel = root.findViewById(R.id.iv_del);
        ivShare = root.findViewById(R.id.iv_share);
        ivEdit = root.findViewById(R.id.iv_edit);
        btnSave = root.findViewById(R.id.btn_save);
    }
}
