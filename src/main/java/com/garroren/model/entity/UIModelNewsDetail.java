/*
 * Turns three kinds of source object into one shape for the news detail page. Each constructor
 * copies the title, source, time, content, cover and browse count from its own source, so the page
 * needs to read only this class. The only difference between sources is which time field is used,
 * and whether a video URL exists at all.
 */
package com.garroren.model.entity;

import com.garroren.model.staff.ExchangeInfo;

/**
 * What the news detail page shows, taken from an exchange item, a journal entry or a golden item.
 */
public class UIModelNewsDetail {
    private String title;
    private String source;
    // creation or publish time, as the server sends it
    private String time;
    // HTML or plain text
    private String content;
    private String coverPhoto;
    private int browseCount;
    // set for a video exchange item only
    private String videoUrl;

    /**
     * The time is taken from the item's creation time. A null argument throws a
     * NullPointerException on the first getter call.
     */
    public UIModelNewsDetail(ExchangeInfo info) {
        this.title = info.getTitle();
        this.source = info.getSource();
        this.time = info.getCreatorTime();
        this.content = info.getContent();
        this.coverPhoto = info.getCoverPhoto();
        this.browseCount = info.getBrowseCount();
        // This is copied for every exchange item. It stays null when the item has no video URL.
        this.videoUrl = info.getVideoUrl();
    }

    /**
     * A journal entry uses its publish time. This constructor never sets videoUrl, so it stays
     * null.
     */
    public UIModelNewsDetail(ModelPeriodicalJournalInfo info) {
        this.title = info.getTitle();
        this.source = info.getSource();
        this.time = info.getPublishTime();
        this.content = info.getContent();
        this.coverPhoto = info.getCoverPhoto();
        this.browseCount = info.getBrowseCount();
    }

    /**
     * A golden item also uses its publish time, and its videoUrl likewise stays null.
     */
    public UIModelNewsDetail(ModelGolden golden) {
        this.title = golden.getTitle();
        this.source = golden.getSource();
        this.time = golden.getPublishTime();
        this.content = golden.getContent();
        this.coverPhoto = golden.getCoverPhoto();
        this.browseCount = golden.getBrowseCount();
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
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

    public String getVideoUrl() {
        return videoUrl;
    }
}
