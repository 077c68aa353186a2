/*
 * Holds one visit record: who was visited, by which user, on what theme and when, plus a remark.
 * The server fields are read-only. checked is the list's local selection state.
 */
package com.garroren.model.staff;

/**
 * A visit record (Consolation). name is the visited person. checked is local.
 */
public class VisitInfo {
    private String id;
    private String consolationThemeId;
    private String consolationThemeName;
    private String cadreId;
    private String userId;
    private String name;
    // yyyy-MM-dd HH:mm:ss
    private String consolationTime;
    private String remark;
    private boolean checked;

    public String getId() {
        return id;
    }

    /**
     * The theme id is kept alongside the theme name, so an edit can preset
     * ReqVisit.consolationThemeId.
     */
    public String getConsolationThemeId() {
        return consolationThemeId;
    }

    public String getConsolationThemeName() {
        return consolationThemeName;
    }

    public String getCadreId() {
        return cadreId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getConsolationTime() {
        return consolationTime;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * False on every new object; it marks the row as chosen in the list.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
