/*
 * Tests the drama player opened from the home screen: previous and next across a list of three,
 * pause and play, leaving with back, and switching dramas from a popup list. setUp opens the
 * player from the home entry and waits for the three dramas, so every test starts on the first
 * drama with playback begun. The player's state is checked as the raw number getCurrentState
 * returns, alongside which of the pause and play buttons is visible.
 */
package com.garroren.view.fun;

import static com.garroren.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.component.EmptyControlVideo;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioFrequencyActivityTest {

    private AudioFrequencyActivity activity;
    private EmptyControlVideo player;

    /** The home entry opens the player on 《空城计》, the first of the three dramas of its type, once its list is in. */
    @Before
    public void setUp() {
        TestServer.login();
        activity = Ui.fromHome(R.id.home_drama);
        player = activity.findViewById(R.id.emptyControlVideo);
        // The list arrives asynchronously, so tests start only once all three items are loaded.
        TestServer.await(() -> activity.dramaList.size() == 3);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        assertEquals("京剧《空城计》", title());
        assertEquals(2, player.getCurrentState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.puaseBtn).getVisibility());

        // Previous on the first drama shows a toast and keeps the title.
        click(activity, R.id.beforeBtn);
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertEquals("京剧《空城计》", title());

        click(activity, R.id.nextBtn);
        click(activity, R.id.nextBtn);
        assertEquals("京剧《锁麟囊》", title());
        // Resetting the toasts proves that the toast asserted next was shown at the last drama,
        // not left over from the first.
        ShadowToast.reset();
        click(activity, R.id.nextBtn);
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertEquals("京剧《锁麟囊》", title());
        // Reaching either end leaves playback in the state it was in.
        assertEquals(2, player.getCurrentState());
    }

    @Test
    public void pausePlayAndBack() {
        // Pause moves the state to 5 and swaps the visible button; play returns it to 2.
        click(activity, R.id.puaseBtn);
        assertEquals(5, player.getCurrentState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.puaseBtn).getVisibility());

        click(activity, R.id.playBtn);
        assertEquals(2, player.getCurrentState());
        assertEquals(View.GONE, activity.findViewById(R.id.playBtn).getVisibility());

        // Back drops the player state to 0 and finishes the activity.
        activity.onBackPressed();
        assertEquals(0, player.getCurrentState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playListSwitchesDrama() {
        // The toolbar item opens a dialog with one row per drama, in list order.
        assertTrue(activity.getToolbar().getMenu().performIdentifierAction(R.id.action_mune, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = dialog.findViewById(R.id.component_popup_list);
        assertEquals(3, rows.getChildCount());
        assertEquals("京剧《空城计》", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(2).performClick();
        // Idling the main looper runs the work the row click queued, so the dialog has closed and
        // the drama has switched before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("京剧《锁麟囊》", title());
        assertEquals(2, player.getCurrentState());
    }
}
