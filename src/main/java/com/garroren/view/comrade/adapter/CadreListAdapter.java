/*
 * Section list of people. Header rows show a group title, and content rows show a name, a duty and
 * an avatar. The selection mode sets the marker at the end of each row: an arrow in TYPE_LOOK, a
 * check icon that mirrors the person's check flag in TYPE_MULTIPLE, and nothing in TYPE_SINGLE.
 */
package com.garroren.view.comrade.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelSection;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.StringUtils;
import com.garroren.view.comrade.PageType;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.util.List;

/**
 * 委员头像列表
 *
 */
public class CadreListAdapter extends BaseSectionQuickAdapter<ModelSection<ModelCadre>, BaseViewHolder> {
    protected PageType selectMode = PageType.TYPE_LOOK;

    public CadreListAdapter(List<ModelSection<ModelCadre>> data) {
        super(R.layout.item_cader_book, R.layout.item_user_book_header, data);
    }

    // 选择模式
    public void setSelectMode(PageType selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ModelSection<ModelCadre> item) {
        // setGone shows the title only when the header text is not empty.
        helper.setGone(R.id.titleText, StringUtils.isNotEmpty(item.header));
        helper.setText(R.id.titleText, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ModelSection<ModelCadre> item) {
        // 委员列表
        ModelCadre cadre = item.t;
        holder.setText(R.id.title, cadre.getRealName());
        holder.setText(R.id.position, cadre.getDutiesName());

        // The image at the thumbnail URL is requested as the thumbnail for the full avatar, and
        // the default avatar is used as the placeholder and on error.
        ImageLoader.with(holder.itemView).load(cadre.getHeadImg())
                .thumbnail(ImageLoader.with(holder.itemView).load(ImageUrlUtils.getThumbUrl(cadre.getHeadImg())))
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .into((ImageView) holder.getView(R.id.avatar));

        // Both markers are hidden first because holders are reused. Without this, a row could keep
        // a marker left from an earlier row or mode.
        holder.setGone(R.id.arrow, false);
        holder.setGone(R.id.check, false);

        switch (selectMode) {
            case TYPE_LOOK:
                holder.setGone(R.id.arrow, true);
                break;
            case TYPE_MULTIPLE:
                holder.setGone(R.id.check, true);
                holder.setImageResource(R.id.check, cadre.isCheck() ? R.mipmap.check : R.mipmap.uncheck);
                break;
            default:
                break;
        }
    }
}
