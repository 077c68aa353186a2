/*
 * Holds a department's id and name together with its list of manager contacts.
 */
package com.garroren.model.staff;

import com.garroren.model.entity.ModelContact;
import java.util.List;

/**
 * A department with its managers (Manager/depManager_list).
 */
public class DepartmentInfo2 {
    private String id;
    private String name;
    private List<ModelContact> managers;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the held list itself, so any change to it changes this object.
     */
    public List<ModelContact> getManagers() {
        return managers;
    }
}
