/*
 * Holds one help record with its amount, time, reason and remark. The server fields are read-only.
 * checked holds the list's selection state.
 */
package com.garroren.model.staff;

/**
 * A hardship help record (CadreSpecialHelp). checked is local.
 */
public class HelpInfo {
    private String id;
    private String cadreId;
    private String realName;
    private String companyName;
    /**
     * Stored as a double, matching ReqHelp.helpMoney, which is sent when a record is added or
     * changed.
     */
    private double helpMoney;
    // yyyy-MM-dd HH:mm:ss
    private String helpTime;
    private String reason;
    private String remark;
    /**
     * False on every new object, and the server never sets it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getCadreId() {
        return cadreId;
    }

    public String getRealName() {
        return realName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public double getHelpMoney() {
        return helpMoney;
    }

    public String getHelpTime() {
        return helpTime;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
