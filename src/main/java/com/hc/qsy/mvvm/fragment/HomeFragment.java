/*
 * Home screen whose initData wires three entry points: the search row opens CommActivity with
 * key_fragment 25, the removeWm card opens DownloadAct, and the changeMd button asks for
 * MANAGE_EXTERNAL_STORAGE through XXPermissions. For that button, HomePermissionCallback receives
 * the result and opens the follow-up screen only once the permission is granted.
 */
package com.hc.qsy.mvvm.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.hc.qsy.R;
import com.hc.qsy.databinding.FragmentHomeBinding;
import com.hc.qsy.mvvm.activity.CommActivity;
import com.hc.qsy.mvvm.activity.DownloadAct;
import com.hc.qsy.mvvm.initial.BaseFragment;
import com.hjq.permissions.XXPermissions;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    HomeFragment homeFragment;
    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public void initData() {
        // Sets this fragment as the layout's binding variable before any listener is attached.
        mBinding.setFragment(this);
        homeFragment=this;
        // The colour comes from the activity's resources through requireActivity(), so this line
        // must run while the fragment is attached.
        mBinding.removeWm.setCardBackgroundColor(requireActivity().getResources().getColor(R.color.white));
        mBinding.lineSearch.setOnClickListener(v -> {
            Intent intent = new Intent(context, CommActivity.class);
            intent.putExtra("key_fragment", 25);
            startActivity(intent);
        });
        mBinding.removeWm.setOnClickListener(v -> {
            startActivity(new Intent(context, DownloadAct.class));
        });
        mBinding.changeMd.setOnClickListener(v -> {
            // The permission result arrives later, in the callback, which keeps this fragment so
            // it can start the next activity itself.
            XXPermissions.with(context)
                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                    .request(new HomePermissionCallback(this));

        });
    }
    public int getRootViewId() {
        return R.layout.fragment_home;
    }

    public void onViewClicked(View view) {
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

}
