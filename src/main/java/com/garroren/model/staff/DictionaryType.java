/*
 * Groups the entries of one dictionary under its item code, as one item of the dictionary list
 * reply.
 */
package com.garroren.model.staff;

import java.util.List;

/**
 * A dictionary (Dictionary/item_diclist): its item code and entries.
 */
public class DictionaryType {
    // e.g. nation, political_status
    private String itemCode;
    private List<DictionaryInfo> dictionaryList;

    public String getItemCode() {
        return itemCode;
    }

    /**
     * To turn a stored code into its text, find the entry whose getKey matches the code.
     */
    public List<DictionaryInfo> getDictionaryList() {
        return dictionaryList;
    }
}
