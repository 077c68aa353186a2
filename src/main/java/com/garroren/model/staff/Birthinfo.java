/*
 * Holds one birthday reminder, as shown in the list and as handed to the edit screen. All server
 * fields are read-only. Only checked can change, and it records the row's selection state in the
 * list rather than server data.
 */
package com.garroren.model.staff;

import java.io.Serializable;

/**
 * A birthday reminder (CadreBirthdayRemind/list); also the "info" extra of the edit screen.
 * checked is local.
 */
public class Birthinfo implements Serializable {
    /**
     * A fixed serial version keeps the object readable when it is passed to the edit screen as an
     * extra.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String cadreId;
    private String realName;
    private String dutiesName;
    private String companyName;
    private String headImg;
    // birthday as shown
    private String birth;
    // yyyy-MM-dd HH:mm:ss
    private String birthDate;
    // 0 or 1, the radio button chosen on the form
    private int birthType;
    // days until the birthday
    private int leftdays;
    /**
     * False on every new object. It marks the row as selected for actions on several rows.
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

    public String getDutiesName() {
        return dutiesName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * birthDate is full date-time text, while birth is the display form. They are separate fields,
     * and nothing here keeps them in step.
     */
    public String getBirthDate() {
        return birthDate;
    }

    public int getBirthType() {
        return birthType;
    }

    public int getLeftdays() {
        return leftdays;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
