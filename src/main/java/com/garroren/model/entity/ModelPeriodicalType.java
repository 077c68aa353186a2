package com.garroren.model.entity;

/**
 * A periodical category with its cover.
 */
public class ModelPeriodicalType {
    private String name;
    private String coverPhoto;

    public String getName() {
        return name;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }
}
