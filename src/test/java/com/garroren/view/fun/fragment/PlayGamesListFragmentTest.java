/*
 * Tests the games grid in the home screen's fragment. The grid has three columns and five games.
 * Tapping a game opens a web view with its title and a page the test server serves, while a game
 * with no link only shows a toast. The tests also track the fragment's pageIndex: a pull-up sets
 * it to 2, and it drops back to 1 when that page brings nothing or the request fails, so the next
 * pull-up asks for page 2 again and the list keeps its five rows.
 */
package com.garroren.view.fun.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.view.RootActivity;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesListFragmentTest {

    private RootActivity home;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.login();
        home = Robolectric.buildActivity(RootActivity.class).setup().get();
        list = home.findViewById(R.id.list);
        // Every test starts with all five games loaded.
        TestServer.await(() -> list.getAdapter().getItemCount() == 5);
    }

    private void tap(int position) {
        // Scrolling and idling lays the row out, since findViewHolderForAdapterPosition returns
        // null for a position that is not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeShowsGamesAndOpensOne() throws IOException {
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国象棋", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        tap(0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("com.garroren.view.webview.WebViewActivity", next.getComponent().getClassName());
        assertEquals("中国象棋", next.getStringExtra("extra_title"));
        // Fetching the extra URL over HTTP confirms the link leads to a page the test server
        // serves, with the game name as its heading.
        HttpURLConnection page = (HttpURLConnection) new URL(next.getStringExtra("extra_url")).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<h3>中国象棋</h3>"));
    }

    @Test
    public void gameWithoutLinkIsNotOpened() {
        // Position 4 is the game without a link, so no activity is started.
        tap(4);
        assertEquals("无法打开，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void pullingUpPastTheLastPageKeepsTheList() {
        PlayGamesListFragment games = (PlayGamesListFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_games);
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoLoadMore();
        // pageIndex reads 2 as soon as the load begins; with no further page it returns to 1 and
        // no rows are added.
        assertEquals(2, games.pageIndex);
        TestServer.await(() -> games.pageIndex == 1);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aPullUpThatFailedAsksForTheSamePageAgain() {
        PlayGamesListFragment games = (PlayGamesListFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_games);
        SmartRefreshLayout layout = home.findViewById(R.id.refreshLayout);
        TestServer.offline(true);
        // Offline, the pull-up fails and pageIndex falls back to 1; back online, page 2 is
        // requested again and the list still ends with five rows.
        assertTrue(layout.autoLoadMore());
        TestServer.await(() -> games.pageIndex == 1);
        TestServer.offline(false);
        assertTrue(layout.autoLoadMore());
        assertEquals(2, games.pageIndex);
        TestServer.await(() -> games.pageIndex == 1);
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
