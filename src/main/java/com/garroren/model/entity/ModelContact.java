/*
 * Read-only holder of one manager's name, duty, head image and two phone numbers. Without setters,
 * its values come only from parsed JSON, and any key the server omits stays null.
 */
package com.garroren.model.entity;

/**
 * A department manager in DepartmentInfo2.managers.
 */
public class ModelContact {
    private String realName;
    private String dutiesName;
    private String headImg;
    private String mobile;
    private String officeTel;

    public String getRealName() {
        return realName;
    }

    public String getDutiesName() {
        return dutiesName;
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
}
