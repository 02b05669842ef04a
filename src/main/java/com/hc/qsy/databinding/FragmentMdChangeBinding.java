package com.hc.qsy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.qsy.R;
import com.hc.qsy.mvvm.fragment.MdChangeFragment;

public class FragmentMdChangeBinding {
    public final Toolbar toolbar;
    public final TextView tvClear;
    public final TextView tvTint;
    public final View ivAliAddLin;
    public final ImageView ivAliAdd;
    public final View animationView;
    public final RecyclerView recyclerView;
    private MdChangeFragment mFragment;

    public FragmentMdChangeBinding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
        tvClear = root.findViewById(R.id.tv_clear);
        tvTint = root.findViewById(R.id.tv_tint);
        ivAliAddLin = root.findViewById(R.id.iv_ali_add_lin);
        ivAliAdd = root.findViewById(R.id.iv_ali_add);
        animationView = root.findViewById(R.id.animation_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    public void setFragment(MdChangeFragment fragment) {
        mFragment = fragment;
    }
}
