/*
 * Lists department names in the same row layout as the unit list. Only the title is set, so the
 * row's check view keeps the visibility the layout gives it.
 */
package com.garroren.view.comrade.adapter;

import androidx.annotation.NonNull;

import com.garroren.model.staff.DepartmentInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

/**
 * 部门
 *
 */
public class DepartListAdapter extends BaseQuickAdapter<DepartmentInfo, BaseViewHolder> {
    public DepartListAdapter() {
        super(R.layout.item_depart_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DepartmentInfo item) {
        holder.setText(R.id.title, item.getName());
    }
}
