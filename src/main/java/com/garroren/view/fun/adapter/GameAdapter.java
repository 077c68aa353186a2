package com.garroren.view.fun.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garroren.model.entity.ModelGame;
import com.govern.cadre.staff.R;

/**
 * One cell of the games grid: the game's name.
 */
public class GameAdapter extends BaseQuickAdapter<ModelGame, BaseViewHolder> {

    public GameAdapter() {
        super(R.layout.item_game);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelGame item) {
        helper.setText(R.id.name, item.getName());
    }
}
