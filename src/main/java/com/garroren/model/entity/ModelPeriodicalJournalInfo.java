/*
 * Read-only journal entry parsed from JSON. It carries text, cover and three counters, alongside
 * infoType, which sorts entries into kinds.
 */
package com.garroren.model.entity;

/**
 * One periodical journal entry; content is the body for the detail page.
 */
public class ModelPeriodicalJournalInfo {
    private String id;
    private String title;
    private String source;
    private String publishTime;
    // HTML or plain text
    private String content;
    private String coverPhoto;
    /**
     * These counters stay 0 when the JSON omits them, since primitive int fields cannot be null.
     */
    private int browseCount;
    private int commentCount;
    private int praiseCount;
    // 0 article, 1 link, 2 video
    private int infoType;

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

    public int getCommentCount() {
        return commentCount;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getInfoType() {
        return infoType;
    }
}
