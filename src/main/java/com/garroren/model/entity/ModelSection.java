/*
 * Wraps rows for the adapter library's sectioned list. A header row is built from the flag and its
 * title, and an item row from its payload t. The id is kept beside what the base class stores.
 */
package com.garroren.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list: a header (isHeader, header) or an item (t).
 * A header may carry the id of what it groups.
 */
public class ModelSection<T> extends SectionEntity<T> {
    private String id;

    public ModelSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ModelSection(T t) {
        super(t);
    }

    public void setId(String id) {
        this.id = id;
    }
}
