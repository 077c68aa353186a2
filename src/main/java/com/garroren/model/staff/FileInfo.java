/*
 * Holds one file shown in the file list, with who sent it and when. Only the downloaded mark can
 * change.
 */
package com.garroren.model.staff;

/**
 * A sent or received file (FileSend).
 */
public class FileInfo {
    private String id;
    private String title;
    // the last path segment is the file name
    private String fileUrl;
    // spelled as the server names it
    private String sendComanyName;
    private String creatorTime;
    // already downloaded
    private boolean downLoadMark;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSendComanyName() {
        return sendComanyName;
    }

    public String getCreatorTime() {
        return creatorTime;
    }

    public boolean isDownLoadMark() {
        return downLoadMark;
    }

    /**
     * Marks the file as downloaded locally after a download, so the flag changes without fetching
     * the list again.
     */
    public void setDownLoadMark(boolean downLoadMark) {
        this.downLoadMark = downLoadMark;
    }
}
