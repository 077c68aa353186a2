/*
 * Holds the name of one department row in a popup.
 */
package com.garroren.model.staff;

/**
 * A department row of the department popup.
 */
public class DepartmentInfo {
    private String name;

    public String getName() {
        return name;
    }
}
