/*
 * Holds one unit's id and name, plus a local check flag for picker lists. All fields have setters,
 * so units can also be built in code.
 */
package com.garroren.model.staff;

/**
 * A unit (company). check is local.
 */
public class CompanyInfo {
    private String id;
    private String name;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * The flag starts as false and is never sent by the server code shown; it marks the unit as
     * chosen in a list.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
