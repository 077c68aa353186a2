/*
 * Read-only holder of one golden-years item parsed from JSON: id, title, source, publish time as
 * the server sends it, body content, cover and view count.
 */
package com.garroren.model.entity;

/**
 * One golden-years item; content is the body for the detail page.
 */
public class ModelGolden {
    private String id;
    private String title;
    private String source;
    private String publishTime;
    // HTML or plain text
    private String content;
    private String coverPhoto;
    /**
     * Stays 0 when the JSON omits it.
     */
    private int browseCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public int getBrowseCount() {
        return browseCount;
    }
}
