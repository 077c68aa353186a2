/*
 * Shows VisitThemeInfo entries as rows of item_depart_list, with the theme name in title and its
 * count in value. getNum() is joined with an empty string so setText always receives text,
 * whatever numeric type getNum returns.
 */
package com.garroren.view.visit.adapter;

import androidx.annotation.NonNull;

import com.garroren.model.staff.VisitThemeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class PopupVisitCategoryListAdapter extends BaseQuickAdapter<VisitThemeInfo, BaseViewHolder> {

    public PopupVisitCategoryListAdapter() {
        super(R.layout.item_depart_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitThemeInfo item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.value, item.getNum() + "");
    }

}
