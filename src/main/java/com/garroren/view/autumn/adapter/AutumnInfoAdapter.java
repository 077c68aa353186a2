/*
 * Binds journal summaries into the small news row layout, one row per ModelPeriodicalJournalInfo.
 * Each bind first resets views that a recycled row may carry over. The info type then picks a
 * video-style cover, a link marker, or a plain article with an optional small thumbnail.
 */
package com.garroren.view.autumn.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.StringUtils;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

public class AutumnInfoAdapter extends BaseQuickAdapter<ModelPeriodicalJournalInfo, BaseViewHolder> {

    public AutumnInfoAdapter() {
        super(R.layout.item_news_small);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ModelPeriodicalJournalInfo item) {

        helper.setText(R.id.title, item.getTitle());
        // Counts get a one-character prefix, so a browse count of 12 shows as "阅12". The comment
        // and like views are filled here but then hidden just below.
        helper.setText(R.id.count, "阅" + item.getBrowseCount());
        helper.setText(R.id.comment, "评" + item.getCommentCount());
        helper.setText(R.id.like, "赞" + item.getPraiseCount());
        helper.setGone(R.id.comment, false);
        helper.setGone(R.id.like, false);
        // An empty or missing source falls back to the fixed unit name.
        helper.setText(R.id.author, StringUtils.isNotEmpty(item.getSource()) ? item.getSource() : "示例单位");
        helper.setText(R.id.date, item.getPublishTime());
        // The link marker is hidden by default and turned back on only for type 1, because a
        // recycled row may have shown it.
        helper.setGone(R.id.link, false);
        //2为视频，1为链接，0为普通文章
        switch (item.getInfoType()) {
            case 0:
                break;
            case 1:
                helper.setGone(R.id.link, true);
                break;
            case 2:
                helper.setGone(R.id.videoLayout, true);
                helper.setGone(R.id.small_thumb, false);
                // The full cover loads alongside the smaller ImageUrlUtils thumbnail URL as a
                // quick preview, and shows the error image if loading fails.
                Glide.with(helper.itemView)
                        .load(item.getCoverPhoto())
                        .thumbnail(Glide.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getCoverPhoto())))
                        .error(R.mipmap.thumb_load_error)
                        .into((ImageView) helper.getView(R.id.thumb));
                // Returning here skips the small-thumbnail and video-layout handling below, which
                // would otherwise hide the video layout again.
                return;
            default:
                // Unknown types also return before the thumbnail and video views are touched.
                return;
        }

        // Only types 0 and 1 reach this point.
        if (StringUtils.isEmpty(item.getCoverPhoto())) {
            helper.setGone(R.id.small_thumb, false);
        } else {
            Glide.with(helper.itemView)
                    .load(item.getCoverPhoto())
                    .thumbnail(Glide.with(helper.itemView).load(ImageUrlUtils.getThumbUrl(item.getCoverPhoto())))
                    .error(R.mipmap.thumb_load_error)
                    .into((ImageView) helper.getView(R.id.small_thumb));
            helper.setGone(R.id.small_thumb, true);
        }

        helper.setGone(R.id.videoLayout, false);

    }
}
