package com.hc.qsy.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaygoo.widget.RangeSeekBar;
import xyz.doikki.videoplayer.player.VideoView;

import com.hc.qsy.R;
import com.hc.qsy.view.CutVideoView;

public class FragmentWaterRemoveBinding {
    public final View titleLeftIv;
    public final CutVideoView box;
    public final VideoView player;
    public final CropImageView cropImageView;
    public final RangeSeekBar sbRange;
    public final ImageButton btnPlay;
    public final TextView tvStart;
    public final TextView tvEnd;
    public final View btnRemove;

    public FragmentWaterRemoveBinding(View root) {
        titleLeftIv = root.findViewById(R.id.title_left_iv);
        box = root.findViewById(R.id.box);
        player = root.findViewById(R.id.player);
        cropImageView = root.findViewById(R.id.crop_image_view);
        sbRange = root.findViewById(R.id.sb_range);
        btnPlay = root.findViewById(R.id.btn_play);
        tvStart = root.findViewById(R.id.tv_start);
        tvEnd = root.findViewById(R.id.tv_end);
        btnRemove = root.findViewById(R.id.btn_remove);
    }
}
