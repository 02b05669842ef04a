package com.hc.sniffing.utils;

public class SPUtils {
    /**
     * The stored audit flag: while an app-store review runs, the VIP entry stays hidden.
     */
    public static boolean isAudit() {
        return com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("is_audit", false);
    }
}
