/*
 * Lists VisitInfo records with the remark, a "【theme】name" title and a yyyy-MM-dd date, and
 * switches every row between a check image and an arrow. setEditMode sets the shared flag and
 * redraws all rows; convert reads the flag while binding each row.
 */
package com.garroren.view.visit.adapter;

import androidx.annotation.NonNull;

import com.garroren.utils.DateUtils;
import com.garroren.utils.StringUtils;
import com.garroren.model.staff.VisitInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VisitInfoListAdapter extends BaseQuickAdapter<VisitInfo, BaseViewHolder> {

    private boolean editMode = false;

    public VisitInfoListAdapter() {
        super(R.layout.item_visit_info_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VisitInfo item) {
        helper.setText(R.id.info, item.getRemark());
        helper.setText(R.id.title, "【" + item.getConsolationThemeName() + "】" + item.getName());
        // An empty or missing consolation time falls back to the current date, so an item whose
        // time is "" shows today's date instead of a blank.
        helper.setText(R.id.date, DateUtils.format(
                StringUtils.isNotEmpty(item.getConsolationTime()) ? DateUtils.parse(item.getConsolationTime()) : new Date(),
                new SimpleDateFormat("yyyy-MM-dd")
        ));

        // The two calls take opposite flags, so exactly one of check and arrow is shown at a time.
        helper.setGone(R.id.check, editMode);
        helper.setGone(R.id.arrow, !editMode);

        // The check image follows each item's own checked flag and is set even while hidden, so it
        // is already correct when edit mode turns on.
        helper.setImageResource(R.id.check, item.isChecked() ? R.mipmap.check : R.mipmap.uncheck);

    }

    /**
     * notifyDataSetChanged rebinds every visible row, which is needed because the flag changes all
     * of them at once.
     */
    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

}
