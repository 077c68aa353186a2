/*
 * Holds one visit theme with its id, its name and the number of visits under it.
 */
package com.garroren.model.staff;

/**
 * A visit theme with its number of visits.
 */
public class VisitThemeInfo {
    private String id;
    private String name;
    private int num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
