/*
 * Holds a block header's title and a flag that says whether the header shows a "more" button.
 */
package com.garroren.model.entity;

/**
 * Header row of a contact block: a title and whether the "more" button shows.
 */
public class UIModelContactHeader {
    private String title;
    private boolean showMore;

    public String getTitle() {
        return title;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
