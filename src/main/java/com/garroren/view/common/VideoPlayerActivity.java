/*
 * Plays one video passed in the launch intent and is entered through a shared element transition
 * from the view the caller taps. start packs the video and transition, and parseIntent reads the
 * video back during onCreate. initData then sets up the player with looping playback, a cover
 * image, an OrientationUtils helper that stays off until fullscreen starts, and callbacks that
 * return to portrait. The back key and destroy path go through the same orientation helper and
 * player, and pause and resume follow the activity lifecycle.
 */
package com.garroren.view.common;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.SharedElementCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.LandLayoutVideo;
import com.garroren.utils.ActivityUtils;
import com.garroren.utils.StatusBarUtils;
import com.garroren.utils.StringUtils;
import com.garroren.model.entity.ModelPopupVideo;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import e.n.a.c_2;
import e.n.a.k.a;

import java.util.List;
import java.util.Map;

//视频播放
public class VideoPlayerActivity extends BaseActivity {
    /**
     * Built in initPlayer and kept disabled until a player callback or the lock toggle turns it
     * on; its listener is released in onDestroy.
     */
    private OrientationUtils orientationUtils;
    private boolean isFullscreen;

    @BindView(R.id.detail_player)
    LandLayoutVideo mDetailPlayer;

    /**
     * Registered as the enter callback; the empty mapping override leaves the shared element names
     * and views as they arrive.
     */
    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {

        }
    };

    //启动视频播放
    public static void start(Context context, ModelPopupVideo video, View transitionView) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("OnlineVideo", video);
        // The context must be an Activity because of this cast. The transition name read from
        // transitionView has to equal "previewVideo", the name setupTransition gives the player,
        // or no shared element is matched.
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, transitionView, transitionView.getTransitionName());
        context.startActivity(intent, options.toBundle());
    }

    private ModelPopupVideo video;

    @Override
    public int getLayoutId() {
        return R.layout.activity_woks_video_preview;
    }

    @Override
    public void parseIntent(Intent intent) {
        // Runs in onCreate before the layout is inflated, so video is set before initData reaches
        // initPlayer.
        video = (ModelPopupVideo) intent.getSerializableExtra("OnlineVideo");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        setEnterSharedElementCallback(sharedElementCallback);
        mDetailPlayer.setTransitionName("previewVideo");
    }

    @Override
    public void initData() {
        initPlayer();
    }

    @Override
    protected void initStatusBar() {
        // Replaces the base status bar color with this page's own status bar setup.
        StatusBarUtils.setStatusBar(this, 0, null);
    }

    private void initPlayer() {
        String url = video.getUrl();
        // An empty url falls back to a fixed sample address so the player still gets something to
        // load.
        if (StringUtils.isEmpty(url)) {
            url = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4";
        }
        // Releasing first clears any earlier playback on this view before setUp loads the new url.
        mDetailPlayer.release();
        mDetailPlayer.setUp(url, false, "");
        // 循环播放
        mDetailPlayer.setLooping(true);
        // 设置封面图
        mDetailPlayer.loadCoverImage(video.getCoverPhoto(), R.mipmap.thumb_load_default);

        //横竖屏切换工具，初始不启用
        orientationUtils = new OrientationUtils(ActivityUtils.getTopActivity(), mDetailPlayer);
        // Starts disabled so the screen does not follow device rotation before fullscreen is
        // entered.
        orientationUtils.setEnable(false);

        a gsyVideoOption = new a();
        // The chain carries the same url given to setUp plus the video title, and it ends by
        // passing mDetailPlayer to build.
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(true)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setUrl(url)
                .setShowPauseCover(true)
                .setCacheWithPlay(false)
                .setVideoTitle(video.getTitle())
                .setVideoAllCallBack(new e.n.a.m.b() {
                    @Override
                    public void d(String url, Object... objects) {
                        super.d(url, objects);
                        // Guarded because orientationUtils may still be null; portrait is
                        // restored, c_2.b runs, and b is called on the player only when it is not
                        // in a playing state.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        c_2.b(VideoPlayerActivity.this);
                        if (!mDetailPlayer.isInPlayingState()) {
                            mDetailPlayer.b();
                        }
                    }

                    @Override
                    public void i(String url, Object... objects) {
                        super.i(url, objects);
                        // Same portrait restore and not-playing check as the callback above,
                        // without the c_2.b call.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                        if (!mDetailPlayer.isInPlayingState()) {
                            mDetailPlayer.b();
                        }
                    }

                    @Override
                    public void l(String url, Object... objects) {
                        super.l(url, objects);
                        // From here on the orientation helper follows the device, and isFullscreen
                        // is set.
                        orientationUtils.setEnable(true);
                        isFullscreen = true;
                    }
                }).setLockClickListener((view, lock) -> {
            if (orientationUtils != null) {
                // Locking the player disables orientation switching and unlocking turns it back
                // on.
                orientationUtils.setEnable(!lock);
            }
        }).build(mDetailPlayer);

        mDetailPlayer.startPlayLogic();

        mDetailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The orientation helper handles the click first, then the player opens its
                // fullscreen window with both flags set to true.
                orientationUtils.resolveByClick();
                mDetailPlayer.startWindowFullscreen(VideoPlayerActivity.this, true, true);
            }
        });
    }


    @OnClick
    public void onViewClicked() {
        // VideoPlayerActivity_ViewBinding attaches this to the backView click, so the on-screen
        // back button acts like the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first; when c_2.b returns true the press is consumed and the
        // activity stays open, otherwise the default back handling runs.
        if (mDetailPlayer != null && orientationUtils != null) {
            orientationUtils.backToProtVideo();
            if (c_2.b(VideoPlayerActivity.this)) {
                return;
            }
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        if (mDetailPlayer != null) {
            // The player is released and c_2.g runs before super.onDestroy, while the views still
            // exist.
            mDetailPlayer.release();
        }
        c_2.g();
        if (orientationUtils != null) {
            // Releases the orientation helper's listener so it stops reacting once the activity is
            // gone.
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mDetailPlayer != null) {
            // Playback pauses with the activity and resumes in onResume.
            mDetailPlayer.onVideoPause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mDetailPlayer != null) {
            mDetailPlayer.onVideoResume();
        }
    }
}
