/*
 * Binds VisitThemeInfo entries to item_visit_theme_list rows, with the theme name in title and the
 * count, turned into text by string concatenation, in num.
 */
package com.garroren.view.visit.adapter;

import androidx.annotation.NonNull;

import com.garroren.model.staff.VisitThemeInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class VisitCategoryListAdapter extends BaseQuickAdapter<VisitThemeInfo, BaseViewHolder> {

    public VisitCategoryListAdapter() {
        super(R.layout.item_visit_theme_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitThemeInfo item) {
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.num, item.getNum() + "");
    }

}
