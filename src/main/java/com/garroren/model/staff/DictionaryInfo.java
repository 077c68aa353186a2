/*
 * Holds one key/value pair. Both sides have setters, so a screen can build pairs in code. The key
 * is the code that gets stored, and the value is the text the user sees.
 */
package com.garroren.model.staff;

/**
 * One dictionary entry: key is the stored code, value the text shown. Screens also use it
 * for key/value choices of their own (phone numbers, visit themes).
 */
public class DictionaryInfo {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
