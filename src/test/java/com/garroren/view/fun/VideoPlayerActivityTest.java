package com.garroren.view.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.garroren.Ui;
import com.garroren.component.LandLayoutVideo;
import com.garroren.model.entity.ModelPopupVideo;
import com.garroren.view.common.VideoPlayerActivity;
import com.govern.cadre.staff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsLoopsAndLeavesFullScreenFirst() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View cover = new View(host);
        cover.setTransitionName("previewVideo");
        ModelPopupVideo video = new ModelPopupVideo();
        video.setTitle("夕阳红合唱");
        VideoPlayerActivity.start(host, video, cover);

        ActivityController<VideoPlayerActivity> controller =
                Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        VideoPlayerActivity activity = controller.get();
        LandLayoutVideo player = activity.findViewById(R.id.detail_player);
        assertEquals(2, player.getCurrentState());
        assertNotNull(Ui.find(player, "夕阳红合唱"));

        controller.pause();
        assertEquals(5, player.getCurrentState());
        controller.resume();
        assertEquals(2, player.getCurrentState());

        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        activity.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        assertEquals(2, player.getCurrentState());

        activity.findViewById(R.id.backView).performClick();
        assertTrue(activity.isFinishing());
    }
}
