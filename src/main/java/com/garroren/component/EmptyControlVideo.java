/*
 * Subclasses the standard GSY player so that, after every state change the superclass applies, its
 * built-in title, start, fullscreen and lock views are hidden again. The new state is then passed
 * to an optional listener.
 */
package com.garroren.component;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * A player without its own controls (the screen brings its own buttons); it reports each state
 * change so those buttons can follow.
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public interface OnVideoStatChangeListener {
        /**
         * @param state the player state; CURRENT_STATE_PLAYING (2) while playing
         */
        void onVideoStatChanged(int state);
    }

    private OnVideoStatChangeListener onVideoStatChangeListener;

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStatChangeListener(OnVideoStatChangeListener listener) {
        this.onVideoStatChangeListener = listener;
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // Runs after super.setStateAndUi because the superclass may show these views for the new
        // state; hiding them last keeps them gone.
        mTitleTextView.setVisibility(GONE);
        mStartButton.setVisibility(GONE);
        mFullscreenButton.setVisibility(GONE);
        mLockScreen.setVisibility(GONE);
        if (onVideoStatChangeListener != null) {
            // Called on every setStateAndUi call, and only after the UI has been updated.
            onVideoStatChangeListener.onVideoStatChanged(state);
        }
    }
}
