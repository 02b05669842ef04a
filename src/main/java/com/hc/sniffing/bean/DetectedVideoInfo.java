package com.hc.sniffing.bean;

public class DetectedVideoInfo {
    private final String url;
    private final String title;

    public DetectedVideoInfo(String url, String sourceUrl, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
