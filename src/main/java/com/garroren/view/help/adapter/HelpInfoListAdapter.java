/*
 * Binds HelpInfo rows into item_help_info_list, showing the name, company and a yyyy-MM-dd date.
 * An editMode flag switches the check icon and the arrow, and setEditMode redraws every row when
 * that flag changes.
 */
package com.garroren.view.help.adapter;

import androidx.annotation.NonNull;

import com.garroren.utils.DateUtils;
import com.garroren.utils.StringUtils;
import com.garroren.model.staff.HelpInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HelpInfoListAdapter extends BaseQuickAdapter<HelpInfo, BaseViewHolder> {

    private boolean editMode = false;

    public HelpInfoListAdapter() {
        super(R.layout.item_help_info_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HelpInfo item) {
        holder.setText(R.id.title, item.getRealName());
        holder.setText(R.id.info, item.getCompanyName());
        // When isNotEmpty rejects the help time, the current date is used, so such a row shows
        // today instead of a blank date.
        Date date = StringUtils.isNotEmpty(item.getHelpTime()) ? DateUtils.parse(item.getHelpTime()) : new Date();
        holder.setText(R.id.date, DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd")));
        // The check icon and the arrow get opposite flags, so changing editMode swaps which of the
        // two is shown.
        holder.setGone(R.id.check, editMode);
        holder.setGone(R.id.arrow, !editMode);
        holder.setImageResource(R.id.check, item.isChecked() ? R.mipmap.check : R.mipmap.uncheck);
    }

    /**
     * notifyDataSetChanged is needed because every row's icon visibility depends on this single
     * flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }
}
