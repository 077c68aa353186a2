/*
 * Request body for saving a visit. It is write-only from code.
 */
package com.garroren.model.staff;

/**
 * Request body of adding or changing a visit.
 */
public class ReqVisit {
    private String cadreId;
    private String consolationThemeId;
    private String remark;
    // yyyy-MM-dd HH:mm:ss
    private String consolationTime;

    public void setCadreId(String cadreId) {
        this.cadreId = cadreId;
    }

    /**
     * Takes the id of a visit theme, such as VisitThemeInfo.getId.
     */
    public void setConsolationThemeId(String consolationThemeId) {
        this.consolationThemeId = consolationThemeId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setConsolationTime(String consolationTime) {
        this.consolationTime = consolationTime;
    }
}
