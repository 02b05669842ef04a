/*
 * Immutable text message carried over EventBus. DownloadingFG refreshes on "download_update".
 */
package com.hc.videoengine.model;

public class VmMessageEvent {
    private final String message;

    public VmMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
