/*
 * Renders the sections that UserlistActivity builds: header entries show a department name, and
 * other entries show one manager's name, duty and avatar.
 */
package com.garroren.view.userlist.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.model.entity.ModelContact;
import com.garroren.model.entity.ModelSection;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.StringUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.util.List;

public class UserListAdapter extends BaseSectionQuickAdapter<ModelSection<ModelContact>, BaseViewHolder> {

    /**
     * The first layout is used for contact entries, the second for header entries.
     */
    public UserListAdapter(List<ModelSection<ModelContact>> data) {
        super(R.layout.item_user_book,
                R.layout.item_user_book_header, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModelSection<ModelContact> item) {
        ModelContact user = item.t;

        helper.setText(R.id.title, user.getRealName());
        helper.setText(R.id.position, user.getDutiesName());
        ImageLoader.with(helper.itemView).load(user.getHeadImg()).thumbnail(
                ImageLoader.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(user.getHeadImg())))
                .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar)
                .into((ImageView) helper.getView(R.id.avatar));
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ModelSection<ModelContact> item) {
        // The title view is visible only when the header text is non-empty, and gone otherwise.
        helper.setGone(R.id.titleText, StringUtils.isNotEmpty(item.header));
        helper.setText(R.id.titleText, item.header);
    }
}
