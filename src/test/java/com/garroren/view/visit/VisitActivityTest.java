/*
 * Robolectric tests of the visit screens against TestServer: the theme list and its counts, one
 * theme's visits with theme switching, deletion, creation and paged loading, and the form for new
 * and existing visits. Each test logs in, drives the screens with the Ui helpers, and waits on
 * TestServer.await for asynchronous loads. It then checks what was stored through CadreRepository
 * calls made via TestServer.call, so both the screen and the saved data are verified.
 */
package com.garroren.view.visit;

import static com.garroren.Ui.menu;
import static com.garroren.Ui.row;
import static com.garroren.Ui.tap;
import static com.garroren.Ui.text;
import static com.garroren.view.help.HelpActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.account.CadreRepository;
import com.garroren.model.staff.ReqVisit;
import com.garroren.model.staff.VisitInfo;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitActivityTest {

    @Before
    public void setUp() {
        TestServer.login();
    }

    private static List<VisitInfo> visits(String themeId) {
        // Reads a theme's stored visits straight from the repository, asking for page 1 with 100
        // rows, so the checks do not depend on what a screen shows.
        return TestServer.call(CadreRepository.getInstance().fetchVisitPage(themeId, 1, 100)).data.getData();
    }

    private static VisitCategoryInfoActivity openTheme(String id, String title) {
        // Uses the same id and title extras that the theme list puts on the intent it starts, so
        // opening the screen directly matches a tap on a theme row.
        Intent intent = new Intent().putExtra("id", id).putExtra("title", title);
        return Robolectric.buildActivity(VisitCategoryInfoActivity.class, intent).setup().get();
    }

    @Test
    public void themesShowCountsAndOpenTheirVisits() {
        VisitCategoryActivity a = Robolectric.buildActivity(VisitCategoryActivity.class).setup().get();
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 3);
        View row = row(a.mList, 0);
        tap(row);
        assertEquals("春节走访慰问", text(row, R.id.title));
        assertEquals("2", text(row, R.id.num));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(VisitCategoryInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("vt1", open.getStringExtra("id"));
        assertEquals("春节走访慰问", open.getStringExtra("title"));
    }

    @Test
    public void visitsOfThemeSwitchDeleteCreateAndOpen() {
        VisitCategoryInfoActivity a = openTheme("vt1", "春节走访慰问");
        // Both loads must finish first, because the drop-down tapped below lists themeList; while
        // that list is empty there would be no second row to tap.
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 2 && !a.themeList.isEmpty());
        tap(row(a.mList, 0));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("cs2", open.getStringExtra("visitId"));

        tap(a.btnDropDown);
        // Row 1 is theme vt2. Choosing it changes the header text and reloads the list to the one
        // visit under that theme. Row titles put the theme in 【】 ahead of the person.
        tap(row(a.themePopup.recyclerView, 1));
        assertEquals("重阳节慰问", a.departText.getText().toString());
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 1);
        assertEquals("【重阳节慰问】王秀兰", text(row(a.mList, 0), R.id.title));

        tap(a.btnCreate);
        open = shadowOf(a).getNextStartedActivity();
        assertEquals(VisitCreateActivity.class.getName(), open.getComponent().getClassName());
        // The create screen gets the theme chosen now, vt2, and not vt1, which the screen was
        // opened with.
        assertEquals("vt2", open.getStringExtra("id"));
        assertEquals("重阳节慰问", open.getStringExtra("title"));

        menu(a, R.id.action_edit);
        tap(a.btnDeleTe);
        // In edit mode, delete with nothing selected only shows this toast; tapping the row next
        // marks it for the second delete.
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());
        tap(row(a.mList, 0));
        tap(a.btnDeleTe);
        TestServer.await(() -> a.visitList.isEmpty() && a.btnCreate.getVisibility() == View.VISIBLE);
        // Only the selected visit is removed: vt2 drops to 0 and vt1 keeps its 2.
        assertEquals(0, visits("vt2").size());
        assertEquals(2, visits("vt1").size());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        // Twenty more vt1 visits make 22 in all, more than the first load shows (20), so the last
        // 2 need a load-more.
        for (int i = 0; i < 20; i++) {
            ReqVisit req = new ReqVisit();
            req.setCadreId("cad01");
            req.setConsolationThemeId("vt1");
            req.setConsolationTime("2025-01-01 10:00:00");
            TestServer.call(CadreRepository.getInstance().addVisit(req));
        }
        VisitCategoryInfoActivity a = openTheme("vt1", "春节走访慰问");
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 20);
        Ui.loadMoreFailingOnce(a.mRefreshLayout);
        // Reaching 22 shows that the retry after the failed attempt fetched the same second page;
        // asking for a later page would leave the count at 20.
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 22);
    }

    @Test
    public void newVisitShowsPresetThemeAndIsSaved() {
        Intent intent = new Intent().putExtra("id", "vt2").putExtra("title", "重阳节慰问");
        VisitCreateActivity a = Robolectric.buildActivity(VisitCreateActivity.class, intent).setup().get();
        assertEquals("重阳节慰问", a.typeInfo.getText().toString());
        tap(a.btnSubmit);
        assertEquals("请选择走访对象", ShadowToast.getTextOfLatestToast());
        pick("周立新");
        assertEquals("周立新", a.pople.getText().toString());
        // The theme popup lists themeList, so that load is awaited before the popup is opened.
        TestServer.await(() -> !a.themeList.isEmpty());
        tap(a.findViewById(R.id.visiteType));
        ViewGroup choices = a.themePopup.findViewById(R.id.component_popup_list);
        // The third choice is theme vt3, which is where the saved visit is looked up below.
        tap(choices.getChildAt(2));
        assertEquals("生病住院探望", a.typeInfo.getText().toString());
        a.inputContent.setText("了解病情");
        tap(a.btnSubmit);
        // The screen finishes after a successful save, so isFinishing marks the save as done.
        TestServer.await(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        VisitInfo saved = visits("vt3").get(0);
        assertEquals("周立新", saved.getName());
        assertEquals("了解病情", saved.getRemark());
    }

    @Test
    public void existingVisitOpensReadOnlyUntilEdit() {
        Intent intent = new Intent().putExtra("id", "vt1").putExtra("title", "春节走访慰问").putExtra("visitId", "cs1");
        VisitCreateActivity a = Robolectric.buildActivity(VisitCreateActivity.class, intent).setup().get();
        // Visit cs1 loads after setup, so the fields are read only once pople is filled.
        TestServer.await(() -> a.pople.getText().length() > 0);
        assertEquals("张德明", a.pople.getText().toString());
        assertEquals("2026-02-10", a.mDate.getText().toString());
        // The form stays read-only until edit: there is no submit button, the remark field is
        // disabled, and tapping the person row starts no picker.
        assertEquals(View.GONE, a.btnSubmit.getVisibility());
        assertFalse(a.inputContent.isEnabled());
        tap(a.findViewById(R.id.visitePople));
        assertNull(shadowOf(a).getNextStartedActivity());

        menu(a, R.id.action_edit);
        a.inputContent.setText("再次看望");
        tap(a.btnSubmit);
        TestServer.await(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("再次看望", TestServer.call(CadreRepository.getInstance().fetchVisitInfo("cs1")).data.getRemark());
    }
}
