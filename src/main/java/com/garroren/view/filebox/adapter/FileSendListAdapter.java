/*
 * Binds each FileInfo to an item_file_send row with its title, sending company and creation time,
 * plus a delete button.
 */
package com.garroren.view.filebox.adapter;

import androidx.annotation.NonNull;

import com.garroren.utils.StringUtils;
import com.garroren.model.staff.FileInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class FileSendListAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public FileSendListAdapter() {
        super(R.layout.item_file_send);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FileInfo info) {
        helper.setText(R.id.title, info.getTitle());
        helper.setText(R.id.source, info.getSendComanyName());
        // The source line is visible only when the company name is not empty.
        helper.setGone(R.id.source, StringUtils.isNotEmpty(info.getSendComanyName()));
        helper.setText(R.id.date, info.getCreatorTime());
        // Registers deleteView so its taps go to the adapter's OnItemChildClickListener, which
        // SendFragment handles.
        helper.addOnClickListener(R.id.deleteView);
    }

}
