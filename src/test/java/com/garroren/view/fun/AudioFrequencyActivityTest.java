package com.garroren.view.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garroren.TestServer;
import com.garroren.common.client.ApiClient;
import com.garroren.component.EmptyControlVideo;
import com.garroren.model.entity.ModelDrama;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioFrequencyActivityTest {

    private AudioFrequencyActivity activity;
    private EmptyControlVideo player;

    /** Opens the player on 《贵妃醉酒》, the middle of the three dramas of its type, once its list is in. */
    @Before
    public void setUp() {
        TestServer.login();
        List<ModelDrama> dramas = TestServer.call(ApiClient.getApi().fetchDramaPage("dt1", 1, 50)).data.getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioFrequencyActivity.class);
        intent.putExtra("online", dramas.get(1));
        intent.putExtra("themeId", "t1");
        activity = Robolectric.buildActivity(AudioFrequencyActivity.class, intent).setup().get();
        player = activity.findViewById(R.id.emptyControlVideo);
        TestServer.await(() -> activity.dramaList.size() == 3);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void previousAndNextStopAtTheEnds() {
        assertEquals("京剧《贵妃醉酒》", title());
        assertEquals(2, player.getCurrentState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.puaseBtn).getVisibility());

        click(R.id.nextBtn);
        assertEquals("京剧《锁麟囊》", title());
        click(R.id.nextBtn);
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertEquals("京剧《锁麟囊》", title());

        click(R.id.beforeBtn);
        click(R.id.beforeBtn);
        assertEquals("京剧《空城计》", title());
        ShadowToast.reset();
        click(R.id.beforeBtn);
        assertEquals("没有了", ShadowToast.getTextOfLatestToast());
        assertEquals("京剧《空城计》", title());
        assertEquals(2, player.getCurrentState());
    }

    @Test
    public void pausePlayAndBack() {
        click(R.id.puaseBtn);
        assertEquals(5, player.getCurrentState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playBtn).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.puaseBtn).getVisibility());

        click(R.id.playBtn);
        assertEquals(2, player.getCurrentState());
        assertEquals(View.GONE, activity.findViewById(R.id.playBtn).getVisibility());

        activity.onBackPressed();
        assertEquals(0, player.getCurrentState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playListSwitchesDrama() {
        assertTrue(activity.getToolbar().getMenu().performIdentifierAction(R.id.action_mune, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup rows = dialog.findViewById(R.id.component_popup_list);
        assertEquals(3, rows.getChildCount());
        assertEquals("京剧《空城计》", ((TextView) rows.getChildAt(0)).getText().toString());

        rows.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("京剧《锁麟囊》", title());
        assertEquals(2, player.getCurrentState());
    }
}
