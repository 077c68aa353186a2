// Stand-in for BaseRecyclerViewAdapterHelper 2.x entity.MultiItemEntity: a row that names its layout type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
