/*
 * Tests CadreListActivity in its three PageType modes. The test registers itself on the default
 * EventBus in setUp and unregisters in tearDown. onPick collects only cadre selection events into
 * picks, so the results a screen posts can be inspected. open() builds the screen with type and
 * title extras and waits until both the cadre sections and the company list have loaded, reading
 * those package-visible fields directly. Look mode groups names under letter headers and opens
 * other screens; single mode posts one cadre and finishes; multiple mode toggles ticks and posts
 * the ticked list, including a pick made in SearchActivity.
 */
package com.garroren.view.comrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.event.MessageEvent;
import com.garroren.view.follow.FollowActivity;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CadreListActivityTest {
    /**
     * Raw MessageEvent is used because single and multiple selection carry different payload
     * types.
     */
    private final List<MessageEvent> picks = new ArrayList<>();

    @Subscribe
    public void onPick(MessageEvent event) {
        if (event.getType().startsWith("EVENT_MESSAGE_CADRE_")) {
            picks.add(event);
        }
    }

    @Before
    public void setUp() {
        TestServer.login();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is shared, so without unregistering, this instance would keep receiving
        // events in later tests.
        EventBus.getDefault().unregister(this);
    }

    static CadreListActivity open(PageType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CadreListActivity.class)
                .putExtra("type", type).putExtra("title", "选择老同志");
        CadreListActivity activity = Robolectric.buildActivity(CadreListActivity.class, intent).setup().get();
        // Both lists load asynchronously; the header shows the company name, and rows need the
        // sections.
        TestServer.await(() -> activity.cadreSections.size() > 0 && activity.companies.size() > 0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(MessageEvent event) {
        List<String> out = new ArrayList<>();
        // The unchecked cast holds for multiple-selection events, whose data is a list of cadres.
        for (ModelCadre cadre : (List<ModelCadre>) event.getData()) {
            out.add(cadre.getCadreId());
        }
        return out;
    }

    @Test
    public void lookListGroupsByLetterSwitchesCompanyAndOpensScreens() {
        CadreListActivity activity = open(PageType.TYPE_LOOK);
        RecyclerView list = activity.findViewById(R.id.list);
        TextView depart = activity.findViewById(R.id.departText);
        assertEquals("市委老干部局", depart.getText().toString());
        List<String> rows = Ui.rows(list);
        // The 20 rows are letter headers and names mixed; the first eight run header C with one
        // name, H with one, L with two, then M.
        assertEquals(20, rows.size());
        assertEquals(Arrays.asList("C", "陈桂英", "H", "黄丽华", "L", "刘建军", "李国华", "M"), rows.subList(0, 8));

        Ui.tap(activity.findViewById(R.id.btnDropDown));
        // Choosing the second company in the popup reloads the list.
        Ui.click(activity.companyPopup.findViewById(R.id.recyclerView), "市老年大学");
        // Six entries are three headers and three names, as listed below.
        TestServer.await(() -> activity.cadreSections.size() == 6);
        assertEquals("市老年大学", depart.getText().toString());
        assertEquals(Arrays.asList("C", "陈桂英", "L", "刘建军", "S", "孙志强"), Ui.rows(list));

        Ui.click(list, "刘建军");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CadreInfoActivity.class.getName(), next.getComponent().getClassName());
        // In look mode, tapping a name opens the detail screen with that cadre's id.
        assertEquals("cad05", next.getStringExtra("id"));

        Ui.tap(activity.findViewById(R.id.searchView));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Search from the cadre list opens SearchActivity with type 1.
        assertEquals(1, next.getIntExtra("type", 0));

        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_care, 0);
        // The action_care menu item opens the follow list.
        assertEquals(FollowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void singlePickHandsBackTheTappedCadre() {
        CadreListActivity activity = open(PageType.TYPE_SINGLE);
        Ui.click(activity.findViewById(R.id.list), "黄丽华");
        // A single tap posts exactly one event, carrying the cadre object itself, and closes the
        // screen.
        assertEquals(1, picks.size());
        assertEquals("EVENT_MESSAGE_CADRE_SINGLE_SELECTED", picks.get(0).getType());
        assertEquals("cad08", ((ModelCadre) picks.get(0).getData()).getCadreId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void multiplePickHandsBackTheTickedOnesAndSearchPicks() {
        CadreListActivity activity = open(PageType.TYPE_MULTIPLE);
        RecyclerView list = activity.findViewById(R.id.list);
        Ui.click(list, "陈桂英");
        Ui.click(list, "黄丽华");
        Ui.click(list, "李国华");
        // A second tap on the same name removes its tick, so only the first two ids are posted, in
        // tap order.
        Ui.click(list, "李国华");
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_done, 0);
        assertEquals("EVENT_MESSAGE_CADRE_MULTIPLE_SELECTED", picks.get(0).getType());
        assertEquals(Arrays.asList("cad06", "cad08"), ids(picks.get(0)));
        assertTrue(activity.isFinishing());

        // a person picked in the search opened from a multiple pick joins the ticked ones
        picks.clear();
        CadreListActivity second = open(PageType.TYPE_MULTIPLE);
        Ui.click(second.findViewById(R.id.list), "陈桂英");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("type", 1).putExtra("pageType", PageType.TYPE_MULTIPLE);
        // SearchActivity is built directly, with pageType set to multiple as the list screen would
        // pass it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.searchText)).setText("王秀兰");
        Ui.tap(search.findViewById(R.id.searchView));
        // Results arrive asynchronously after the search button is tapped.
        TestServer.await(() -> search.sectionList.size() > 0);
        Ui.click(search.findViewById(R.id.list), "王秀兰");
        assertEquals("EVENT_MESSAGE_CADRE_MULTIPLE_SELECTED", picks.get(picks.size() - 1).getType());
        // The search pick is added after the one already ticked on the list screen, and both
        // screens finish.
        assertEquals(Arrays.asList("cad06", "cad02"), ids(picks.get(picks.size() - 1)));
        assertTrue(second.isFinishing());
        assertTrue(search.isFinishing());
    }
}
