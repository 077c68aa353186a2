/*
 * Renders each ModelSchedule as a row with its content, its remind time at minute precision, and a
 * check icon whose visibility is tied to the edit flag.
 */
package com.garroren.view.schedule;

import androidx.annotation.NonNull;

import com.garroren.utils.DateUtils;
import com.garroren.model.staff.ModelSchedule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.text.SimpleDateFormat;

public class ScheduleAdapter extends BaseQuickAdapter<ModelSchedule, BaseViewHolder> {


    /**
     * Set by ScheduleActivity.updateEditMode through setEditMode, and read by every bound row.
     */
    private boolean editMode = false;

    public ScheduleAdapter() {
        super(R.layout.item_schedule);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModelSchedule item) {
        helper.setText(R.id.title, item.getRemindContent());
        // remindTime is parsed by DateUtils and formatted again as yyyy-MM-dd HH:mm.
        helper.setText(R.id.date, DateUtils.format(DateUtils.parse(item.getRemindTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        helper.setGone(R.id.icon, editMode);
        // The icon image follows isChecked even while the icon is hidden, so it is already correct
        // when edit mode shows it.
        helper.setImageResource(R.id.icon, item.isChecked() ? R.mipmap.check : R.mipmap.uncheck);
    }

    /**
     * Redraws all rows, because every row's icon depends on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
