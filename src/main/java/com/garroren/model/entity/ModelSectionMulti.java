/*
 * Wraps rows for a sectioned list whose item rows use more than one layout. Headers and items come
 * from separate constructors. The layout type is stored here and handed to the adapter through
 * getItemType.
 */
package com.garroren.model.entity;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * A row of a sectioned list with several item layouts. Headers carry an id (the group key),
 * items their layout type.
 */
public class ModelSectionMulti<T> extends SectionMultiEntity<T> {
    private String id;
    private int itemType;

    public ModelSectionMulti(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ModelSectionMulti(T t) {
        super(t);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int getItemType() {
        // An int field starts at 0, so this returns 0 for headers and for items whose setItemType
        // was never called.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
