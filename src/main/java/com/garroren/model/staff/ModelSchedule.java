/*
 * Holds one work reminder's id, content, time text and last update date, plus a local selection
 * flag. It has setters for the editable fields, so the detail screen can change the copy it
 * received as an extra.
 */
package com.garroren.model.staff;

import java.io.Serializable;
import java.util.Date;

/**
 * A work schedule reminder (UserRemind); also the "data" extra of the detail screen.
 * checked is local.
 */
public class ModelSchedule implements Serializable {
    /**
     * A fixed serial version keeps the extra readable on the receiving screen.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String remindContent;
    // yyyy-MM-dd HH:mm
    private String remindTime;
    /**
     * A Date object, unlike remindTime, which is text. The Date is also carried when the object is
     * serialized into an extra.
     */
    private Date updateDate;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
