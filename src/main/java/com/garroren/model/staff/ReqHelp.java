/*
 * Request body for saving a help record. It is write-only from code, and its fields mirror
 * HelpInfo's.
 */
package com.garroren.model.staff;

/**
 * Request body of adding or changing a help record.
 */
public class ReqHelp {
    private String cadreId;
    private double helpMoney;
    private String remark;
    // yyyy-MM-dd HH:mm:ss
    private String helpTime;
    private String reason;

    public void setCadreId(String cadreId) {
        this.cadreId = cadreId;
    }

    /**
     * Uses the same double type as HelpInfo.helpMoney, so an amount read from a record can be sent
     * back unchanged.
     */
    public void setHelpMoney(double helpMoney) {
        this.helpMoney = helpMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHelpTime(String helpTime) {
        this.helpTime = helpTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
