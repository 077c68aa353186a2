/*
 * Follows an exchange item from the home entry to its detail, taps the video cover and plays the
 * resulting intent in VideoPlayerActivity. It checks that the URL in the serializable extra
 * reaches the player and that lifecycle pause and resume move the player between states. It also
 * checks that back first leaves full screen and restores portrait, and that the back view then
 * finishes the activity.
 */
package com.garroren.view.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.component.LandLayoutVideo;
import com.garroren.model.entity.ModelPopupVideo;
import com.garroren.view.common.VideoPlayerActivity;
import com.garroren.view.communicate.CommunicateDetailsActivity;
import com.garroren.view.communicate.CommunicateListActivity;
import com.govern.cadre.staff.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void exchangeVideoPlaysLoopsAndLeavesFullScreenFirst() {
        TestServer.login();
        CommunicateListActivity list = Ui.fromHome(R.id.home_communicate);
        Ui.click(Ui.list(list.getWindow().getDecorView(), 3), "老年大学书画作品展开幕");
        CommunicateDetailsActivity detail = Ui.follow(list);
        // The cover becomes visible only after the detail has loaded, so the test waits before
        // tapping it.
        TestServer.await(() -> detail.findViewById(R.id.detail_cover).getVisibility() == View.VISIBLE);
        Ui.click(detail, R.id.detail_cover);
        Intent play = Ui.started(detail);
        assertEquals("http://127.0.0.1:18088/oldcadre/video/shuhuazhan.mp4",
                ((ModelPopupVideo) play.getSerializableExtra("OnlineVideo")).getUrl());

        // The controller is kept so the test can drive pause and resume itself.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        VideoPlayerActivity activity = controller.get();
        LandLayoutVideo player = activity.findViewById(R.id.detail_player);
        assertEquals(2, player.getCurrentState());
        assertNotNull(Ui.find(player, "老年大学书画作品展开幕"));

        // Pausing the activity moves the player to state 5, and resuming brings it back to 2.
        controller.pause();
        assertEquals(5, player.getCurrentState());
        controller.resume();
        assertEquals(2, player.getCurrentState());

        player.getFullscreenButton().performClick();
        assertTrue(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // Back while in full screen only leaves full screen and returns to portrait; the activity
        // stays open and playback continues.
        activity.onBackPressed();
        assertFalse(player.isIfCurrentIsFullscreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertFalse(activity.isFinishing());
        assertEquals(2, player.getCurrentState());

        // The back view in the layout is what finishes the activity.
        activity.findViewById(R.id.backView).performClick();
        assertTrue(activity.isFinishing());
    }
}
