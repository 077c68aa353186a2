/*
 * Binds each ModelPeriodicalType into an item_autumn_type row, showing its name and its cover
 * photo.
 */
package com.garroren.view.autumn.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.model.entity.ModelPeriodicalType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class AutumnTypeAdapter extends BaseQuickAdapter<ModelPeriodicalType, BaseViewHolder> {

    public AutumnTypeAdapter() {
        super(R.layout.item_autumn_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelPeriodicalType item) {
        helper.setText(R.id.title, item.getName());
        // The cover loads with a smaller ImageUrlUtils thumbnail as a quicker preview and falls
        // back to the error image on failure. The lookup is cast to ImageView, so R.id.thumb must
        // be one.
        Glide.with(helper.itemView)
                .load(item.getCoverPhoto())
                .thumbnail(Glide.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getCoverPhoto())))
                .error(R.mipmap.thumb_load_error)
                .into((ImageView) helper.getView(R.id.thumb));
    }
}
