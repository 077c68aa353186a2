/*
 * Read-only name and link of one game, filled from JSON.
 */
package com.garroren.model.entity;

/**
 * A web game opened by its link.
 */
public class ModelGame {
    private String name;
    private String linkUrl;

    public String getName() {
        return name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
