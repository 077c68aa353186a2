/*
 * Exposes SectionEntity's two constructors with a fixed String header type, so a sectioned adapter
 * can build header rows and item rows of T in one list.
 */
package com.garroren.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of a sectioned list: a header (isHeader, header) or an item (t).
 */
public class BaseSection<T> extends SectionEntity<T> {

    public BaseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public BaseSection(T t) {
        super(t);
    }
}
