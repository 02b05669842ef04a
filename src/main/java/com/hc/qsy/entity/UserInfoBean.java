package com.hc.qsy.entity;

public class UserInfoBean {
    private String name;
    private String handImg;

    public String getName() {
        return name;
    }

    public String getHandImg() {
        return handImg;
    }
}
