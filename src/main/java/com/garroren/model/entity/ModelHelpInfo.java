/*
 * Read-only pair from HelpInfo/list: a title for display and an id that identifies the article.
 */
package com.garroren.model.entity;

/**
 * A help centre article; its id goes into the help detail page address.
 */
public class ModelHelpInfo {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
