package com.hc.qsy.tool;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hc.qsy.entity.Result;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetHelper {
    private static final NetHelper INSTANCE = new NetHelper();

    public interface ResultCallback {
        void onResult(Result result);
    }

    public static NetHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The stored "service_host" setting (such as http://127.0.0.1:8080), when there is one,
     * replaces the scheme, host and port of url.
     */
    public RequestParams getXParams(String url) {
        String host = SPUtils.getInstance().getString("service_host", "");
        return new RequestParams(host.isEmpty() ? url : host + Uri.parse(url).getPath());
    }

    public void requestByXutils(Context context, RequestParams params, ResultCallback callback) {
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                callback.onResult(new Gson().fromJson(json, Result.class));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showShort("网络请求失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
