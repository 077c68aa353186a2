/*
 * Binds each ModelGolden to an item_golden row, with the item's source shown in the author view.
 */
package com.garroren.view.subject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garroren.model.entity.ModelGolden;
import com.govern.cadre.staff.R;

/**
 * Rows of golden-years items and of works: title, author, time and reads.
 */
public class GoldenAdapter extends BaseQuickAdapter<ModelGolden, BaseViewHolder> {

    public GoldenAdapter() {
        super(R.layout.item_golden);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelGolden item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.author, item.getSource());
        helper.setText(R.id.date, item.getPublishTime());
        // The browse count is prefixed with 阅, so a count of 42 shows as 阅42.
        helper.setText(R.id.count, "阅" + item.getBrowseCount());
    }
}
