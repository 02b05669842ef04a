package com.hc.qsy.mvvm.fragment;

import android.net.Uri;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.hc.qsy.R;
import com.hc.qsy.mvvm.activity.HomePlayAct;
import com.hc.qsy.mvvm.initial.BaseFragment;

public class SearchFragment extends BaseFragment {
    @Override
    public int getRootViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initData() {
        EditText url = requireView().findViewById(R.id.et_url);
        requireView().findViewById(R.id.btn_search).setOnClickListener(v -> {
            String address = url.getText().toString().trim();
            if (address.isEmpty()) {
                ToastUtils.showShort("请输入视频地址");
                return;
            }
            HomePlayAct.startActShowDownload(context, Uri.parse(address).getLastPathSegment(), address, address);
        });
    }
}
