/*
 * Plays the media of one ModelDrama in a looping player while showing its name, its cover and a
 * blurred copy of the cover as background. The user can move to the previous or next item or pick
 * one from a popup list. currentDrama is the shared state: it comes from the intent, is replaced
 * by switchDrama or a popup choice, and refreshContent then redraws the screen and restarts
 * playback. dramaList, loaded once in initData, holds up to 50 items of the same type and supplies
 * both the previous/next order and the popup entries. The player's state listener and the two
 * buttons keep only one of play or pause visible.
 */
package com.garroren.view.fun;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garroren.TransformHelper;
import com.garroren.component.EmptyControlVideo;
import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.StatusBarUtils;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.model.entity.ModelDrama;
import com.garroren.model.entity.ModelPopupVideo;
import com.garroren.model.resp.RespList;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.home.commponent.OnLinePlayListPopup;
import com.govern.cadre.staff.R;
import com.ruffian.library.widget.RImageView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;
import jp.wasabeef.glide.transformations.BlurTransformation;

public class AudioFrequencyActivity extends BaseActivity {

    @BindView(R.id.emptyControlVideo)
    EmptyControlVideo videoPlayer;

    @BindView(R.id.bgView)
    ImageView bgView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.thumbView)
    RImageView thumbView;
    @BindView(R.id.beforeBtn)
    ImageButton beforeBtn;
    @BindView(R.id.playBtn)
    ImageButton playBtn;
    @BindView(R.id.puaseBtn)
    ImageButton puaseBtn;
    @BindView(R.id.nextBtn)
    ImageButton nextBtn;

    /**
     * Empty until loadDramaList's reply arrives; its order defines previous, next and the popup
     * positions.
     */
    protected List<ModelDrama> dramaList = new ArrayList<>();

    private OrientationUtils orientationUtils;

    private OnLinePlayListPopup playListPopup;

    private ModelDrama currentDrama;

    public static void launch(Context context, ModelDrama element, String themeId) {
        Intent intent = new Intent(context, AudioFrequencyActivity.class);
        intent.putExtra("online", element);
        intent.putExtra("themeId", themeId);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        // launch must supply this extra: loadDramaList reads its type id with no null check.
        currentDrama = (ModelDrama) intent.getSerializableExtra("online");
        intent.getStringExtra("themeId");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {

        initViews();
        setTitle("");
        setNavigationBack();

        // Only action_mune opens the play list; every item click is reported as handled.
        setMenu(R.menu.menu_oline_radio, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_mune) {
                    showPlayList();
                }
                return true;
            }
        });

        playListPopup = new OnLinePlayListPopup(this);
        // position indexes dramaList directly, because showPlayList builds the popup entries in
        // dramaList order.
        playListPopup.setOnItemChooseListener(new OnLinePlayListPopup.OnItemChooseListener() {
            @Override
            public void onItemChoose(int position) {

                ModelDrama drama = dramaList.get(position);
                if (drama != null) {
                    currentDrama = drama;
                    refreshContent();
                }

            }
        });

        // Keeps the buttons in step with the player even when playback changes without a button
        // tap.
        videoPlayer.setOnVideoStatChangeListener(new EmptyControlVideo.OnVideoStatChangeListener() {
            @Override
            public void onVideoStatChanged(int state) {

                // 2 is the playing state
                if (state == 2) {
                    playBtn.setVisibility(View.GONE);
                    puaseBtn.setVisibility(View.VISIBLE);
                } else {
                    playBtn.setVisibility(View.VISIBLE);
                    puaseBtn.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_radio;
    }

    /**
     * The list request is asynchronous, so refreshContent shows and plays the drama from the
     * intent before dramaList is filled.
     */
    @Override
    public void initData() {

        loadDramaList();

        refreshContent();
    }

    /**
     * Steps one place from currentDrama in dramaList: true moves forward, false back. indexOf
     * compares with equals and gives -1 when the drama is not in the list; then next goes to index
     * 0 and previous gives -2, which shows 没有了 (no more). With an empty list both directions show
     * the toast.
     */
    private void switchDrama(boolean nextOrPrevious) {

        int pos = dramaList.indexOf(currentDrama);
        pos = nextOrPrevious ? pos + 1 : pos - 1;

        if (pos >= dramaList.size() || pos < 0) {
            ToastUtils.show("没有了");
            return;
        }

        currentDrama = dramaList.get(pos);
        refreshContent();

    }

    /**
     * The previous source is released before the new one is set up, then playback starts and
     * loops. An empty link is replaced by a fixed address.
     */
    private void playUrl(String url) {

        if (StringUtils.isEmpty(url)) {
            url = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";
        }

        videoPlayer.release();
        videoPlayer.setUp(url, false, "");

        videoPlayer.setLooping(true);

        videoPlayer.startPlayLogic();

    }

    /**
     * Copies the id, cover and name of each dramaList entry, in the same order, into the popup's
     * model list.
     */
    private void showPlayList() {

        List<ModelPopupVideo> list = new ArrayList<>();
        for (int i = 0; i < dramaList.size(); i++) {

            ModelDrama drama = dramaList.get(i);

            ModelPopupVideo onelineRadio = new ModelPopupVideo();
            onelineRadio.setId(drama.getId());
            onelineRadio.setCoverPhoto(drama.getCoverPhoto());
            onelineRadio.setTitle(drama.getName());

            list.add(onelineRadio);
        }
        playListPopup.setModelList(list);

        new e.l.b.f_2.a(this).a(false).a(playListPopup).u();

    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTranslucentForImageView(this, 0, bgView);
    }

    /**
     * Does nothing while currentDrama is null. The cover loads into thumbView as is and into
     * bgView blurred, each with a thumbnail URL first, and then the drama's download link is
     * played.
     */
    private void refreshContent() {

        if (currentDrama != null) {
            // init

            titleTextView.setText(currentDrama.getName());

            Glide.with(this)
                    .load(currentDrama.getCoverPhoto())
                    .thumbnail(Glide.with(this).load(ImageUrlUtils.getThumbUrl(currentDrama.getCoverPhoto())))
                    .into(thumbView);

            Glide.with(this)
                    .load(currentDrama.getCoverPhoto())
                    .thumbnail(Glide.with(this).load(ImageUrlUtils.getThumbUrl(currentDrama.getCoverPhoto())))
                    .apply(TransformHelper.blur(new BlurTransformation(13, 10)))
                    .into(bgView);

            playUrl(currentDrama.getDownloadLink());

        }

    }

    /**
     * Asks for page 1 with up to 50 items of currentDrama's type. Success replaces the list, even
     * with an empty reply; failure keeps what was there. A drama outside these 50 is not found by
     * switchDrama.
     */
    protected void loadDramaList() {
        ApiClient.getInstance()
                .fetchDramaPage(currentDrama.getDramaTypeId(), 1, 50)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelDrama>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<ModelDrama> payload) {
                        showProgress(false);

                        if (code == 1) {

                            dramaList.clear();

                            if (StringUtils.isNotEmpty(payload.getData())) {
                                dramaList.addAll(payload.getData());
                            }

                        } else {
                            Logger.error(msg);
                            showMessage(msg);
                        }

                    }
                });
    }

    /**
     * Detaches the player's callbacks before the screen is left.
     */
    @Override
    public void onBackPressed() {
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        e.n.a.c_2.g();
        super.onBackPressed();
    }

    /**
     * orientationUtils is released only when it has been set.
     */
    @Override
    protected void onDestroy() {
        videoPlayer.release();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        super.onDestroy();
    }

    /**
     * Play resumes when the player is already in a playing state and otherwise calls
     * startPlayLogic, then shows pause. Pause halts playback and shows play. The state listener
     * may set the buttons again afterwards.
     */
    @OnClick({R.id.beforeBtn, R.id.playBtn, R.id.puaseBtn, R.id.nextBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.beforeBtn:
                switchDrama(false);
                break;
            case R.id.nextBtn:
                switchDrama(true);
                break;

            case R.id.playBtn:
                if (videoPlayer.isInPlayingState()) {
                    videoPlayer.onVideoResume(false);
                } else {
                    videoPlayer.startPlayLogic();
                }
                puaseBtn.setVisibility(View.VISIBLE);
                playBtn.setVisibility(View.GONE);
                break;

            case R.id.puaseBtn:
                videoPlayer.onVideoPause();
                playBtn.setVisibility(View.VISIBLE);
                puaseBtn.setVisibility(View.GONE);
                break;

        }
    }
}
