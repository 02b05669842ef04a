package com.hc.qsy.databinding;

import android.view.View;
import androidx.appcompat.widget.Toolbar;

import com.hc.qsy.R;
import com.hc.qsy.mvvm.fragment.SetFragment;

public class FragmentSetBinding {
    public final Toolbar toolbar;
    private SetFragment mFragment;

    public FragmentSetBinding(View root) {
        toolbar = root.findViewById(R.id.toolbar);
    }

    public void setFragment(SetFragment fragment) {
        mFragment = fragment;
    }
}
