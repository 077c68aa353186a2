/*
 * Describes one row of a local record form: its label, a numeric type that decides how the row is
 * edited and shown, its current value, and a hint.
 */
package com.garroren.model.entity;

/**
 * One row of the cadre record screen (local only). type picks how the row edits and shows:
 * 1 image, 2 name, 3 phone, 4 date, 7-18 dictionary fields.
 */
public class VeInfoEntity {
    private String label;
    private int type;
    private String value;
    // hint shown while value is empty
    private String hit;

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getHit() {
        return hit;
    }

    public VeInfoEntity(String label, int type, String value) {
        this.label = label;
        this.type = type;
        this.value = value;
        // Every row starts with the same fixed hint. There is no setter, so the hint never changes
        // after construction.
        this.hit = "未填写";
    }
}
