/*
 * Binds each exchange-info record into a small news-style row: title, counters, source, creation
 * time, then a picture chosen by infoType. Rows are recycled, so types 0, 1 and 2 each set the
 * link view, the small thumbnail and the video block afresh. Any other infoType leaves the
 * thumbnail and video views as a previous item set them.
 */
package com.garroren.view.communicate.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garroren.ImageLoader;
import com.garroren.model.staff.ExchangeInfo;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class CommunicateAdapter extends BaseQuickAdapter<ExchangeInfo, BaseViewHolder> {
    public CommunicateAdapter() {
        super(R.layout.item_news_small);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExchangeInfo item) {
        helper.setText(R.id.title, item.getTitle());

        helper.setText(R.id.count, "阅" + item.getBrowseCount());
        helper.setText(R.id.comment, "评" + item.getCommentCount());
        helper.setText(R.id.like, "赞" + item.getPraiseCount());
        // BaseViewHolder.setGone with false hides the view, so only the read count stays visible
        // even though all three texts are set.
        helper.setGone(R.id.comment, false);
        helper.setGone(R.id.like, false);

        // A record without a source shows the fixed placeholder unit name instead.
        String source = StringUtils.isNotEmpty(item.getSource()) ? item.getSource() : "示例单位";
        helper.setText(R.id.author, source);
        helper.setText(R.id.date, item.getCreatorTime());
        // Hidden by default; only infoType 1 shows it, and that case then falls into case 0.
        helper.setGone(R.id.link, false);
        switch (item.getInfoType()) {
            case 1:
                helper.setGone(R.id.link, true);
                // falls through: links use the same thumbnail layout as plain articles
            case 0:
                // No cover photo means the small thumbnail is hidden, rather than showing an error
                // image.
                if (StringUtils.isEmpty(item.getCoverPhoto())) {
                    helper.setGone(R.id.small_thumb, false);
                } else {
                    // The thumbnail URL derived from the cover loads as a quick preview while the
                    // full cover loads. A failed load shows the error picture.
                    ImageLoader.with(helper.itemView)
                            .load(item.getCoverPhoto())
                            .thumbnail(ImageLoader.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getCoverPhoto())))
                            .error(R.mipmap.thumb_load_error)
                            .into((ImageView) helper.getView(R.id.small_thumb));
                    helper.setGone(R.id.small_thumb, true);
                }
                helper.setGone(R.id.videoLayout, false);
                break;
            // Videos hide the small thumbnail, show the video layout and draw the cover into its
            // larger thumb view, even when the cover is empty.
            case 2:
                helper.setGone(R.id.videoLayout, true);
                helper.setGone(R.id.small_thumb, false);
                ImageLoader.with(helper.itemView)
                        .load(item.getCoverPhoto())
                        .thumbnail(ImageLoader.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getCoverPhoto())))
                        .error(R.mipmap.thumb_load_error)
                        .into((ImageView) helper.getView(R.id.thumb));
                break;
        }
    }
}
