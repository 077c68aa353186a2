/*
 * Binds birthday records to list rows showing name, duty, company, birth date, days remaining and
 * an avatar. Each row also has a check mark whose visibility follows one adapter-wide edit flag
 * and whose image follows that record's own checked state.
 */
package com.garroren.view.birthday.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.model.staff.Birthinfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

//生日数据列表适配器
public class BirthdayListAdapter extends BaseQuickAdapter<Birthinfo, BaseViewHolder> {

    /**
     * Shared by all rows; change it through setEditMode so every visible row is rebound with the
     * new value.
     */
    private boolean editMode = false;

    public BirthdayListAdapter() {
        // BaseQuickAdapter inflates this layout for each row and calls convert to fill it.
        super(R.layout.item_birth_cader);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Birthinfo item) {
        helper.setText(R.id.title, item.getRealName());
        helper.setText(R.id.position, item.getDutiesName());
        // The day suffix is appended to the count, so 5 shows as "5天".
        helper.setText(R.id.left, item.getLeftdays() + "天");
        helper.setText(R.id.company, item.getCompanyName());
        helper.setText(R.id.birthDay, item.getBirth());
        // A thumbnail url from ImageUrlUtils is requested alongside the full image, and the
        // default avatar covers both the loading and failure cases.
        ImageLoader.with(helper.itemView)
                .load(item.getHeadImg())
                .thumbnail(ImageLoader.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getHeadImg())))
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .into((ImageView) helper.getView(R.id.avatar));

        // Visibility and image are both set on every bind, because recycled rows would otherwise
        // keep values from an earlier record.
        helper.setGone(R.id.check, editMode);
        helper.setImageResource(R.id.check, item.isChecked() ? R.mipmap.check : R.mipmap.uncheck);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }
}
