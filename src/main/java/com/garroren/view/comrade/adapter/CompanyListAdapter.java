/*
 * Plain list of unit names, with an optional check icon per row that mirrors each unit's check
 * flag.
 */
package com.garroren.view.comrade.adapter;

import androidx.annotation.NonNull;

import com.garroren.model.staff.CompanyInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyInfo, BaseViewHolder> {
    // 可选择
    public boolean checkable = false;

    public CompanyListAdapter() {
        super(R.layout.item_depart_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompanyInfo item) {
        holder.setText(R.id.title, item.getName());
        holder.setGone(R.id.check, checkable);
        holder.setImageResource(R.id.check, item.isCheck() ? R.mipmap.check : R.mipmap.uncheck);
    }
}
