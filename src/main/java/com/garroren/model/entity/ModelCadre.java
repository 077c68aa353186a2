/*
 * Plain holder filled by Gson. The ids, real name and check have setters, while the duties name,
 * head image and index letter come only from the parsed JSON.
 */
package com.garroren.model.entity;

/**
 * One person in a tel book list (Cadre/tel_book, Cadre/friend/tel_book).
 * check is local: the row's tick in multiple-pick mode.
 */
public class ModelCadre {
    private String cadreId;
    private String userId;
    private String realName;
    private String dutiesName;
    private String headImg;
    // A-Z letter the list groups by
    private String nameIndex;
    /**
     * Starts false in every new object.
     */
    private boolean check;

    public String getCadreId() {
        return cadreId;
    }

    public void setCadreId(String cadreId) {
        this.cadreId = cadreId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDutiesName() {
        return dutiesName;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Null when the JSON lacks the key, so grouping code sees null rather than a letter.
     */
    public String getNameIndex() {
        return nameIndex;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
