/*
 * Drives SearchActivity and SearchTypeActivity against the logged-in test server. The tests check
 * how a keyword search groups its rows, how history is kept for each search type, and where a
 * tapped row leads: a detail screen, a full list, a unit switch or a dial intent. The open helper
 * launches the search screen with a type extra and the look page type. The search helper types a
 * query and taps the search view. Results arrive asynchronously, so each check on results first
 * waits for the section list or result list to reach its expected size.
 */
package com.garroren.view.comrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Logs in before each test, so every activity built afterwards talks to the server as a
     * signed-in user.
     */
    @Before
    public void setUp() {
        TestServer.login();
    }

    /**
     * Builds a fully set-up SearchActivity for the given type; type 1 and type 2 keep separate
     * history lists, as the first test shows.
     */
    private static SearchActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", type).putExtra("pageType", PageType.TYPE_LOOK);
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    /**
     * Sets the query text before tapping the search view, so the activity reads the new text when
     * it handles the tap.
     */
    private static void search(Activity activity, String key) {
        ((EditText) activity.findViewById(R.id.searchText)).setText(key);
        Ui.tap(activity.findViewById(R.id.searchView));
    }

    @Test
    public void searchGroupsResultsKeepsHistoryAndOpensWhatIsTapped() {
        SearchActivity activity = open(1);
        // An empty key is refused with a toast rather than a result list.
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        search(activity, "华");
        RecyclerView list = activity.findViewById(R.id.list);
        // Four sections means one group header followed by three people, in the order asserted on
        // the next line.
        TestServer.await(() -> activity.sectionList.size() == 4);
        assertEquals(Arrays.asList("老同志", "李国华", "杨振华", "黄丽华"), Ui.rows(list));
        // The header's more button passes the same key and type on to SearchTypeActivity, which
        // shows the full list.
        Ui.tap(Ui.rowWith(list, "老同志").findViewById(R.id.moreBtn));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchTypeActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("华", more.getStringExtra("key"));
        assertEquals(1, more.getIntExtra("type", 0));

        // history is kept per search type: tap it to search again, then delete it
        SearchActivity again = open(1);
        // A fresh activity of type 1 lists the key just searched, while a type 2 activity shows
        // only the empty placeholder row.
        RecyclerView history = again.findViewById(R.id.hislist);
        assertEquals(Collections.singletonList("华"), Ui.rows(history));
        assertEquals(Collections.singletonList("暂无数据"), Ui.rows(open(2).findViewById(R.id.hislist)));
        // Tapping a history row runs that search again, so the same four sections come back.
        Ui.click(history, "华");
        TestServer.await(() -> again.sectionList.size() == 4);
        Ui.click(again.findViewById(R.id.list), "黄丽华");
        // Opening a person starts the detail screen and finishes the search screen.
        assertEquals(CadreInfoActivity.class.getName(), Ui.started(again).getComponent().getClassName());
        assertTrue(again.isFinishing());
        SearchActivity third = open(1);
        // History outlives the finished activity until its row's delete button is tapped.
        Ui.tap(Ui.rowWith(third.findViewById(R.id.hislist), "华").findViewById(R.id.delete));
        assertEquals(Collections.singletonList("暂无数据"), Ui.rows(third.findViewById(R.id.hislist)));
    }

    @Test
    public void unitSwitchesTheCompanyOfTheCadreList() {
        // The cadre list is opened first, so picking a unit in search has a list to switch; the
        // list then reloads with six sections under the chosen unit's name.
        CadreListActivity cadres = CadreListActivityTest.open(PageType.TYPE_LOOK);
        SearchActivity activity = open(1);
        search(activity, "老年");
        // Two sections means a header and the single matching unit.
        TestServer.await(() -> activity.sectionList.size() == 2);
        Ui.click(activity.findViewById(R.id.list), "市老年大学");
        assertTrue(activity.isFinishing());
        TestServer.await(() -> cadres.cadreSections.size() == 6);
        assertEquals("市老年大学", ((TextView) cadres.findViewById(R.id.departText)).getText().toString());
    }

    @Test
    public void workStaffOfferTheirNumbersToDial() {
        SearchActivity activity = open(2);
        search(activity, "许丽");
        TestServer.await(() -> activity.sectionList.size() == 2);
        // A staff row with numbers opens a dialog of them; tapping one starts an intent whose data
        // is a tel URI for that number.
        Ui.click(activity.findViewById(R.id.list), "许丽");
        Ui.tap(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0531-86001105"));
        assertEquals("tel:0531-86001105", shadowOf(activity).getNextStartedActivity().getData().toString());
        search(activity, "石磊");
        // The wait also checks the name, because the section list still holds the previous
        // search's two sections until the new answer replaces them.
        TestServer.await(() -> activity.sectionList.size() == 2 && activity.sectionList.get(1).t.getName().equals("石磊"));
        Ui.click(activity.findViewById(R.id.list), "石磊");
        // A staff member with no numbers gets a toast instead of a dialog.
        assertEquals("没有找到联系方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreListPagesRefreshesAndOpensDetails() {
        // Launches the full-list screen directly, with the same extras the more button sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTypeActivity.class)
                .putExtra("type", 1).putExtra("key", "华").putExtra("title", "老同志").putExtra("pageType", PageType.TYPE_LOOK);
        SearchTypeActivity activity = Robolectric.buildActivity(SearchTypeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        TestServer.await(() -> activity.results.size() == 3);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Waits until the layout accepts an auto refresh; afterwards the same three rows remain,
        // so a reload does not add the page twice.
        TestServer.await(() -> refresh.autoRefresh());
        assertEquals(Arrays.asList("李国华", "杨振华", "黄丽华"), Ui.rows(list));
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A tapped row starts the detail with that person's id and finishes this screen.
        Ui.click(list, "杨振华");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("cad07", next.getStringExtra("id"));
        assertTrue(activity.isFinishing());
    }
}
