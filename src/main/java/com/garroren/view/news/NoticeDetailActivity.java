/*
 * Base for detail screens. parseIntent reads the id, setupTransition finds the views and wires the
 * refresh layout's listener, and initData shows progress and calls the subclass's loadDetail. The
 * subclass fills the views through showDetail. Hiding progress through showProgress(false) also
 * finishes the refresh layout, so one call closes both indicators. A video item's cover opens
 * VideoPlayerActivity.
 */
package com.garroren.view.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.garroren.model.entity.ModelPopupVideo;
import com.garroren.model.entity.UIModelNewsDetail;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.common.VideoPlayerActivity;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

/**
 * 详情页: shows one item (title, source, time, content, cover; a tap on a video item's cover
 * plays it). The subclass sets detailType and fetches the item for detailId (the "id" extra) in
 * loadDetail, then calls showDetail and showProgress(false); pulling down calls reload.
 */
public abstract class NoticeDetailActivity extends BaseActivity {

    protected int detailType;
    protected String detailId;

    private SmartRefreshLayout refreshLayout;
    private TextView detailTitle;
    private TextView detailSource;
    private TextView detailTime;
    private TextView detailContent;
    private ImageView detailCover;

    @Override
    public void parseIntent(Intent intent) {
        detailId = intent.getStringExtra("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("详情");
        setNavigationBack();
        refreshLayout = findViewById(R.id.refreshLayout);
        detailTitle = findViewById(R.id.detail_title);
        detailSource = findViewById(R.id.detail_source);
        detailTime = findViewById(R.id.detail_time);
        detailContent = findViewById(R.id.detail_content);
        detailCover = findViewById(R.id.detail_cover);
        refreshLayout.h(false);
        refreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j_2 layout) {
            }

            // b re-runs the fetch through reload; the a callback does nothing on this screen.
            @Override
            public void b(@NonNull j_2 layout) {
                reload();
            }
        });
    }

    @Override
    public void initData() {
        showProgress(true);
        loadDetail();
    }

    protected abstract void loadDetail();

    /**
     * It is protected and not final, so a subclass may override it. By default it repeats the
     * first load's fetch.
     */
    protected void reload() {
        loadDetail();
    }

    // the subclasses end every request with showProgress(false), which also ends a pull-down
    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);
        if (!show) {
            finishRefreshing(refreshLayout);
        }
    }

    protected void showDetail(UIModelNewsDetail detail) {
        detailTitle.setText(detail.getTitle());
        detailSource.setText(detail.getSource());
        detailTime.setText(detail.getTime());
        // Empty content is set as an empty text rather than passed to HtmlCompat. Other content is
        // parsed as HTML in compact mode, so block elements are separated by single line breaks.
        detailContent.setText(StringUtils.isEmpty(detail.getContent()) ? ""
                : HtmlCompat.fromHtml(detail.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        // a video item shows its cover even when empty, as its list row does
        if (StringUtils.isEmpty(detail.getCoverPhoto()) && StringUtils.isEmpty(detail.getVideoUrl())) {
            detailCover.setVisibility(View.GONE);
        } else {
            detailCover.setVisibility(View.VISIBLE);
            Glide.with(this).load(detail.getCoverPhoto()).error(R.mipmap.thumb_load_error).into(detailCover);
        }
        // The listener is set again on every call, so a reload that turns a video item into a
        // plain one removes the tap.
        detailCover.setOnClickListener(StringUtils.isEmpty(detail.getVideoUrl()) ? null : v -> play(detail, v));
    }

    /**
     * Copies title, cover and URL into a new ModelPopupVideo and passes the tapped cover view on
     * to VideoPlayerActivity.start.
     */
    private void play(UIModelNewsDetail detail, View cover) {
        ModelPopupVideo video = new ModelPopupVideo();
        video.setTitle(detail.getTitle());
        video.setCoverPhoto(detail.getCoverPhoto());
        video.setUrl(detail.getVideoUrl());
        VideoPlayerActivity.start(this, video, cover);
    }
}
