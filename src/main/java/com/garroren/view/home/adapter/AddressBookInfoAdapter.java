package com.garroren.view.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.model.entity.ModelCadre;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

/**
 * 通讯录: one colleague per row, with avatar, name and duties.
 */
public class AddressBookInfoAdapter extends BaseQuickAdapter<ModelCadre, BaseViewHolder> {

    public AddressBookInfoAdapter() {
        super(R.layout.item_address_book);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModelCadre item) {
        helper.setText(R.id.title, item.getRealName());
        helper.setText(R.id.position, item.getDutiesName());
        ImageLoader.with(helper.itemView)
                .load(item.getHeadImg())
                .placeholder(R.mipmap.icon_default_avatar)
                .error(R.mipmap.icon_default_avatar)
                .into((ImageView) helper.getView(R.id.avatar));
    }
}
