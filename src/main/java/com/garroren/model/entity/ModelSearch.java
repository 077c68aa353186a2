/*
 * Carries one search hit for a multi-type list adapter. The adapter reads getItemType, which
 * returns resultType, to pick a row layout, so units and persons can be drawn differently. Apart
 * from resultType, every field is read-only.
 */
package com.garroren.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One search hit: a unit (resultType 0) or a person (resultType 1).
 */
public class ModelSearch implements MultiItemEntity {
    private String id;
    private String name;
    private String headImg;
    private String mobile;
    private String officeTel;
    // 0 unit, 1 person
    private int resultType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOfficeTel() {
        return officeTel;
    }

    public int getResultType() {
        return resultType;
    }

    /**
     * Changing this also changes the row layout the adapter picks for this hit.
     */
    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    // The list view type is the result type.
    @Override
    public int getItemType() {
        return resultType;
    }
}
