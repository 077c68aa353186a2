/*
 * Binds each FileInfo to an item_file_reciver row with its title, sending company, creation time
 * and an icon for the download mark.
 */
package com.garroren.view.filebox.adapter;

import androidx.annotation.NonNull;

import com.garroren.utils.StringUtils;
import com.garroren.model.staff.FileInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class FileReciverListAdapter extends BaseQuickAdapter<FileInfo, BaseViewHolder> {

    public FileReciverListAdapter() {
        super(R.layout.item_file_reciver);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FileInfo info) {
        helper.setText(R.id.title, info.getTitle());
        helper.setText(R.id.source, info.getSendComanyName());
        // The source line is visible only when the company name is not empty.
        helper.setGone(R.id.source, StringUtils.isNotEmpty(info.getSendComanyName()));
        helper.setText(R.id.date, info.getCreatorTime());
        // The icon follows the mark that ReciverFragment sets after a successful download.
        helper.setImageResource(R.id.fileView, info.isDownLoadMark() ? R.mipmap.icon_down : R.mipmap.icon_download);
    }

}
