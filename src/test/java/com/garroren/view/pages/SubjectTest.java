/*
 * Exercises the works hub ActivitySubject: its three tabs, the golden-years path from theme to
 * list to detail, and publishing a work. The hub keeps one fragment per tab in a ViewPager, and
 * page() selects a tab and returns that fragment's list once its view exists. The add-works button
 * belongs to the hub and is shown on the two works tabs but hidden on the golden-years tab, so its
 * visibility is checked after each tab switch.
 */
package com.garroren.view.pages;

import static com.garroren.Ui.list;
import static com.garroren.Ui.row;
import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.common.client.ApiClient;
import com.garroren.component.adapter.MainPagerAdapter;
import com.garroren.view.subject.ActivitySubject;
import com.garroren.view.subject.GoldenDetailActivity;
import com.garroren.view.subject.GoldenListActivity;
import com.garroren.view.subject.PublishWorksActivity;
import com.google.android.material.tabs.TabLayout;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubjectTest {

    @Before
    public void setUp() {
        TestServer.login();
    }

    private static RecyclerView page(ActivitySubject hub, int tab) {
        ViewPager pager = hub.findViewById(R.id.mViewPager);
        // Fragment views exist only after selection, so the wait on getView() must finish before
        // the list is looked up.
        pager.setCurrentItem(tab);
        TestServer.await(() -> ((MainPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        return ((MainPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.list);
    }

    @Test
    public void tabsListWorksAndGoldenYears() {
        ActivitySubject hub = Ui.fromHome(R.id.home_subject);
        TabLayout tabs = hub.findViewById(R.id.tabBarLayout);
        assertEquals("夕阳风采", text(hub, R.id.titleView));
        assertEquals("新品展播", tabs.getTabAt(0).getText());
        assertEquals("人气排行", tabs.getTabAt(1).getText());
        assertEquals("流金岁月", tabs.getTabAt(2).getText());
        View add = hub.findViewById(R.id.addWorks);

        // The first two tabs show different first rows, so each is checked for its own order.
        assertEquals("摄影《夕阳红》", text(row(list(page(hub, 0), 3), 0), R.id.title));
        assertEquals("国画《秋山图》", text(row(list(page(hub, 1), 3), 0), R.id.title));
        assertEquals(View.VISIBLE, add.getVisibility());

        RecyclerView themes = page(hub, 2);
        assertEquals(View.GONE, add.getVisibility());
        View theme = row(list(themes, 2), 0);
        assertEquals("光辉岁月", text(theme, R.id.title));
        // A theme row opens GoldenListActivity, titled with the theme's name, and its rows open
        // GoldenDetailActivity for the tapped item.
        theme.performClick();

        GoldenListActivity goldens = Ui.follow(hub);
        assertEquals("光辉岁月", text(goldens, R.id.titleView));
        RecyclerView list = list(goldens.getWindow().getDecorView(), 2);
        assertEquals("我的入党故事", text(row(list, 1), R.id.title));
        View first = row(list, 0);
        assertEquals("难忘的建设年代", text(first, R.id.title));
        first.performClick();
        GoldenDetailActivity detail = Ui.follow(goldens);
        TestServer.await(() -> text(detail, R.id.detail_title).equals("难忘的建设年代"));
    }

    @Test
    public void publishedWorkShowsFirst() {
        ActivityController<ActivitySubject> controller = Robolectric.buildActivity(ActivitySubject.class).setup();
        ActivitySubject hub = controller.get();
        // Waits for the first tab's three rows before tapping add, so the later count of five
        // reflects exactly the two new works.
        list(page(hub, 0), 3);
        hub.findViewById(R.id.addWorks).performClick();
        PublishWorksActivity publish = Ui.follow(hub);
        View send = publish.findViewById(R.id.works_publish);

        send.performClick();
        // The title is checked before the content, and each has its own toast.
        assertEquals("请输入作品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.works_title)).setText("剪纸《迎春》");
        send.performClick();
        assertEquals("请输入作品内容", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.works_content)).setText("退休干部剪纸作品。");
        // another work published just before, most often in the same second: the later one still lists first
        TestServer.call(ApiClient.getInstance().publishWorks("剪纸《喜鹊》", "退休干部剪纸作品。"));
        send.performClick();
        TestServer.await(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The server's first works page lists the work sent through the screen ahead of the one
        // sent just before it.
        assertEquals("剪纸《迎春》", TestServer.call(ApiClient.getInstance().getWorksList(0, 1, 12)).data.getData().get(0).getTitle());

        // Pausing and resuming the hub reloads the first tab: its three rows grow to five (3 + 2
        // new works) with the newest on top, and the add button is still shown.
        controller.pause().resume();
        TestServer.await(() -> text(row(list(page(hub, 0), 5), 0), R.id.title).equals("剪纸《迎春》"));
        assertTrue(hub.findViewById(R.id.addWorks).isShown());
    }
}
