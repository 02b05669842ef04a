package com.hc.qsy.databinding;

import android.view.View;
import androidx.cardview.widget.CardView;

import com.hc.qsy.R;
import com.hc.qsy.mvvm.fragment.HomeFragment;

public class FragmentHomeBinding {
    public final View lineSearch;
    public final CardView removeWm;
    public final View changeMd;
    private HomeFragment mFragment;

    public FragmentHomeBinding(View root) {
        lineSearch = root.findViewById(R.id.line_search);
        removeWm = root.findViewById(R.id.remove_wm);
        changeMd = root.findViewById(R.id.change_md);
    }

    public void setFragment(HomeFragment fragment) {
        mFragment = fragment;
    }
}
