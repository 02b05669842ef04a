package com.hc.sniffing.bean;

public class VideoInfo {
    private final String url;
    private final String title;
    private final String fileName;
    private final long size;
    private final String format;

    public VideoInfo(String url, String title, String fileName, long size, String format) {
        this.url = url;
        this.title = title;
        this.fileName = fileName;
        this.size = size;
        this.format = format;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public String getFormat() {
        return format;
    }
}
