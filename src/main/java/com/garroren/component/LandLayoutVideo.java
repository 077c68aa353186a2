/*
 * Layers a full-size ImageView under the standard GSY player's controls and toggles it from
 * setStateAndUi. The image is hidden whenever isInPlayingState() is true and shown otherwise. The
 * picture itself is loaded separately through loadCoverImage.
 */
package com.garroren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video preview player: shows a cover image until playback starts and again when it stops.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public LandLayoutVideo(Context context) {
        super(context);
        initCover(context);
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Behind the controls.
        addView(coverImage, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Sets the first visibility straight away rather than waiting for the next state change.
        updateCover();
    }

    /**
     * Loads the cover; placeholder shows while it loads and if it fails.
     */
    public void loadCoverImage(String coverUrl, int placeholder) {
        // Glide.with(this) ties the request to this view, and a later call replaces the previous
        // load into coverImage.
        Glide.with(this)
                .load(coverUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .into(coverImage);
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        updateCover();
    }

    private void updateCover() {
        // coverImage is assigned only after the superclass constructor returns, so any
        // setStateAndUi call made before that finds it null.
        if (coverImage != null) {
            coverImage.setVisibility(isInPlayingState() ? GONE : VISIBLE);
        }
    }
}
