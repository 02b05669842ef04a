package com.hc.qsy.mvvm.initial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.hc.qsy.mvvm.initial.anno.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment: inflates getRootViewId(), creates the binding named by the type argument and
 * calls initData() once the view exists. Registers @UserEvent fragments on EventBus.
 */
public abstract class BaseFragment<B> extends Fragment {
    protected B mBinding;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getClass().isAnnotationPresent(UserEvent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getRootViewId(), container, false);
        mBinding = BaseActivity.createBinding(getClass(), root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getClass().isAnnotationPresent(UserEvent.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public Intent getIntent() {
        return requireActivity().getIntent();
    }

    public void finish() {
        requireActivity().finish();
    }

    public void setSupportActionBarBackgroup(Toolbar toolbar) {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    public abstract int getRootViewId();

    public abstract void initData();
}
