// Stand-in for GSYVideoPlayer's utils.OrientationUtils: turns the activity between portrait and landscape, by click or by the orientation sensor while the player is full screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final StandardGSYVideoPlayer player;
    private final OrientationEventListener listener;
    private boolean enable = true;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        this.activity = activity;
        this.player = player;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Unlike GSYVideoPlayer, which remembers a click and holds that orientation until
                // the device is turned to match, the sensor here wins at once: after
                // resolveByClick to landscape in full screen with the phone held upright (rotation
                // near 0), the next reading sets portrait back.
                if (!enable || rotation == ORIENTATION_UNKNOWN || !OrientationUtils.this.player.isIfCurrentIsFullscreen()) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 240 && rotation <= 300) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation >= 60 && rotation <= 120) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        listener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    // Full-screen button: portrait goes to landscape, landscape back to portrait.
    public void resolveByClick() {
        setOrientation(isPortrait() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (!isPortrait()) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        listener.disable();
    }

    private boolean isPortrait() {
        int current = activity.getRequestedOrientation();
        return current != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && current != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }

    private void setOrientation(int orientation) {
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
