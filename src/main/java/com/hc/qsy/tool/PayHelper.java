package com.hc.qsy.tool;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hc.qsy.entity.Result;

public class PayHelper {
    private static final PayHelper INSTANCE = new PayHelper();

    public interface VipCallback {
        void onResult(boolean vip, Result data);
    }

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the video service: a VIP is an answer with code 200 and non-empty data.
     */
    public void isVIP(String scene, Activity activity, VipCallback callback) {
        query(activity, callback);
    }

    public void isThrough(String scene, Context context, Runnable feature) {
        query(context, (vip, data) -> {
            if (vip) {
                feature.run();
            } else {
                ToastUtils.showShort("该功能需要开通VIP会员");
            }
        });
    }

    private void query(Context context, VipCallback callback) {
        NetHelper.getInstance().requestByXutils(context,
                NetHelper.getInstance().getXParams("http://203.0.113.10:8080/videoservice/vip/info"),
                result -> callback.onResult(result.getCode() == 200 && ObjectUtils.isNotEmpty(result.getData()), result));
    }
}
