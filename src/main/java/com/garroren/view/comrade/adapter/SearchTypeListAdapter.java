/*
 * Flat list for the paged search screen. View type 0 uses the unit layout and type 1 the person
 * layout, the same numbers SearchTypeActivity stores as each row's result type. Every row shows
 * its name. Person rows also hide their arrow and check and load an avatar, with the thumbnail
 * image requested first.
 */
package com.garroren.view.comrade.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.model.entity.ModelSearch;
import com.garroren.utils.ImageUrlUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.util.List;

/**
 * 委员
 *
 */
public class SearchTypeListAdapter extends BaseMultiItemQuickAdapter<ModelSearch, BaseViewHolder> {
    public SearchTypeListAdapter(List<ModelSearch> data) {
        super(data);
        addItemType(0, R.layout.item_search_company);
        addItemType(1, R.layout.item_user_book);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ModelSearch item) {
        // 委员列表
        holder.setText(R.id.title, item.getName());
        // Any type other than 1 gets only the title.
        if (holder.getItemViewType() == 1) {
            holder.setGone(R.id.arrow, false);
            holder.setGone(R.id.check, false);

            ImageLoader.with(holder.itemView).load(item.getHeadImg())
                    .thumbnail(ImageLoader.with(holder.itemView).load(ImageUrlUtils.getThumbUrl(item.getHeadImg())))
                    .placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar)
                    .into((ImageView) holder.getView(R.id.avatar));

        }
    }
}
