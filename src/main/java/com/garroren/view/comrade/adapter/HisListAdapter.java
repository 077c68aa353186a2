/*
 * Lists past search strings, one per row. The delete button is registered as a child click, so a
 * tap on it goes to the adapter's child-click listener and not to the row click.
 */
package com.garroren.view.comrade.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

/**
 * 搜索历史
 * 
 */
public class HisListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public HisListAdapter() {
        super(R.layout.item_search_his_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.title,item);
        holder.addOnClickListener(R.id.delete);
    }
}
