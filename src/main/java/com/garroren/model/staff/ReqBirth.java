/*
 * Request body for saving a birthday reminder. It has setters and no getters, so code can only
 * write its fields.
 */
package com.garroren.model.staff;

/**
 * Request body of adding or changing a birthday reminder.
 */
public class ReqBirth {
    private String cadreId;
    private int birthType;
    // MM月dd日
    private String birthDay;

    public void setCadreId(String cadreId) {
        this.cadreId = cadreId;
    }

    /**
     * Takes the same 0 or 1 choice as Birthinfo.birthType.
     */
    public void setBirthType(int birthType) {
        this.birthType = birthType;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }
}
