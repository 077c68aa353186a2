/*
 * Holds one periodical category: its id, its name and its cover photo. It has getters only, so
 * nothing in the shown code changes these values.
 */
package com.garroren.model.entity;

/**
 * A periodical category with its cover.
 */
public class ModelPeriodicalType {
    private String id;
    private String name;
    private String coverPhoto;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }
}
