/*
 * Binds each ModelCadreDetails to an item_cader_book row with name, duties and avatar, and shows
 * either a check icon or an arrow depending on an edit-mode flag that FollowActivity switches.
 */
package com.garroren.view.follow.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.model.entity.ModelCadreDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class FollowListAdapter extends BaseQuickAdapter<ModelCadreDetails, BaseViewHolder> {

    /**
     * false until setEditMode(true); read by convert for every row.
     */
    private boolean editMode = false;

    public FollowListAdapter() {
        super(R.layout.item_cader_book);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModelCadreDetails item) {

        helper.setText(R.id.title, item.getRealName());
        helper.setText(R.id.position, item.getDutiesName());

        // A thumbnail URL loads first, and the default avatar covers both the wait and a failed
        // load.
        ImageLoader.with(helper.itemView)
                .load(item.getHeadImg())
                .thumbnail(ImageLoader.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getHeadImg())))
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .into((ImageView) helper.getView(R.id.avatar));

        helper.setGone(R.id.arrow, false);

        helper.setGone(R.id.check, false);
        // These two calls set the final state: check and arrow get opposite flags from editMode,
        // so a row shows one of them, and the check image follows item.isCheck.
        helper.setGone(R.id.check, isEditMode());
        helper.setGone(R.id.arrow, !isEditMode());
        helper.setImageResource(R.id.check, item.isCheck() ? R.mipmap.check : R.mipmap.uncheck);

    }

    /**
     * notifyDataSetChanged rebinds every row so all of them switch together.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

}
