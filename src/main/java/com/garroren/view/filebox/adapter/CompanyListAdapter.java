/*
 * Binds each CompanyInfo to an item_company_list row: its name plus an arrow or a check icon,
 * chosen by mode.
 */
package com.garroren.view.filebox.adapter;

import androidx.annotation.NonNull;

import com.garroren.model.staff.CompanyInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyInfo, BaseViewHolder> {

    /**
     * 0 shows the arrow, 2 (the default) shows the check icon that reflects isCheck, and any other
     * value shows neither.
     */
    protected int mode = 2;

    public CompanyListAdapter() {
        super(R.layout.item_company_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyInfo info) {
        helper.setText(R.id.title, info.getName());
        // Both accessories are hidden first, so a recycled row does not keep one shown for an
        // earlier item.
        helper.setGone(R.id.arrow, false);
        helper.setGone(R.id.check, false);
        switch (mode) {
            case 0:
                helper.setGone(R.id.arrow, true);
                break;
            case 2:
                helper.setGone(R.id.check, true);
                helper.setImageResource(R.id.check, info.isCheck() ? R.mipmap.check : R.mipmap.uncheck);
                break;
        }
    }

}
