/*
 * Describes one OSS transfer. The object key is built by joining two parts, and filePath names the
 * local file.
 */
package com.garroren.oss;

/**
 * One transfer: the object key is dir + fileName in the bucket, filePath the local file.
 */
public class DownloadRequest {

    private final String dir;
    private final String fileName;
    private final String filePath;

    public DownloadRequest(String dir, String fileName, String filePath) {
        this.dir = dir;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    /**
     * No separator is added, so dir needs its own trailing slash: "docs/" and "a.pdf" give
     * "docs/a.pdf".
     */
    public String getKeyPath() {
        return dir + fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
