package com.hc.qsy.mvvm.initial;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base activity: shows getRootViewId(), creates the binding named by the type argument, then
 * calls initEvent(). A raw subclass gets no binding.
 */
public abstract class BaseActivity<B> extends AppCompatActivity {
    protected B mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getRootViewId());
        mBinding = createBinding(getClass(), ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        initEvent();
    }

    @SuppressWarnings("unchecked")
    static <B> B createBinding(Class<?> owner, View root) {
        Type type = owner.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            Class<?> binding = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (B) binding.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract int getRootViewId();

    public abstract void initEvent();
}
