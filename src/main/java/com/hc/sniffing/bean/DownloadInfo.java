package com.hc.sniffing.bean;

/**
 * A download task; status is "downloading", "complete" or "error".
 */
public class DownloadInfo {
    private final String taskId;
    private final String fileName;
    private final String videoType;
    private final String videoFormat;
    private final String url;
    private final String sourceUrl;
    private final String title;
    private final long size;
    private long downloadedSize;
    private String fileSavePath;
    private String status;

    public DownloadInfo(String taskId, String fileName, String videoType, String videoFormat, String url,
                        String sourceUrl, String title, long size) {
        this.taskId = taskId;
        this.fileName = fileName;
        this.videoType = videoType;
        this.videoFormat = videoFormat;
        this.url = url;
        this.sourceUrl = sourceUrl;
        this.title = title;
        this.size = size;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
