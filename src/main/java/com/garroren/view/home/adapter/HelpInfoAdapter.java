package com.garroren.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garroren.model.entity.ModelHelpInfo;
import com.govern.cadre.staff.R;

/**
 * One row per help article, showing its title.
 */
public class HelpInfoAdapter extends BaseQuickAdapter<ModelHelpInfo, BaseViewHolder> {

    public HelpInfoAdapter() {
        super(R.layout.item_help_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelHelpInfo item) {
        helper.setText(R.id.title, item.getTitle());
    }
}
