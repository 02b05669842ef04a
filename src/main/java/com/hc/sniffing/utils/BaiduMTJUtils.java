package com.hc.sniffing.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

/**
 * Analytics events. The analytics SDK can't be had here, so an event is only logged.
 */
public class BaiduMTJUtils {
    public static void add(Context context, String event, String label) {
        LogUtils.d("analytics", event, label);
    }
}
