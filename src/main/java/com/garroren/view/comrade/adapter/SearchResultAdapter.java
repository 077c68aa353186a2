/*
 * Grouped search results that mix units and people. Header rows use the shared header layout, view
 * type 0 rows use the unit layout, and type 1 rows use the person layout. Every header shows a
 * clickable more button, and only person rows load an avatar.
 */
package com.garroren.view.comrade.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.model.entity.ModelSearch;
import com.garroren.model.entity.ModelSectionMulti;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.StringUtils;
import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.util.List;

public class SearchResultAdapter extends BaseSectionMultiItemQuickAdapter<ModelSectionMulti<ModelSearch>, BaseViewHolder> {
    public SearchResultAdapter(List<ModelSectionMulti<ModelSearch>> data) {
        super(R.layout.item_user_book_header, data);
        addItemType(0, R.layout.item_search_company);
        addItemType(1, R.layout.item_user_book);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ModelSectionMulti<ModelSearch> item) {
        helper.setGone(R.id.titleText, StringUtils.isNotEmpty(item.header));
        helper.setText(R.id.titleText, item.header);
        // The more button shows on every header, even one whose title is hidden, and a tap on it
        // goes to the child-click listener.
        helper.setGone(R.id.moreBtn, true);
        helper.addOnClickListener(R.id.moreBtn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ModelSectionMulti<ModelSearch> item) {
// 委员列表
        ModelSearch result = item.t;
        holder.setText(R.id.title, result.getName());
        // Type 1 is the person layout, and unit rows need only the title set above. The arrow and
        // check in the person layout stay hidden in these results.
        if (holder.getItemViewType() == 1) {
            holder.setGone(R.id.arrow, false);
            holder.setGone(R.id.check, false);

            ImageLoader.with(holder.itemView).load(result.getHeadImg())
                    .thumbnail(ImageLoader.with(holder.itemView).load(ImageUrlUtils.getThumbUrl(result.getHeadImg())))
                    .placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar)
                    .into((ImageView) holder.getView(R.id.avatar));

        }
    }
}
