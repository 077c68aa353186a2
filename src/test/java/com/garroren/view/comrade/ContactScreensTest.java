/*
 * Checks the work contacts, follows and address book screens, each built after a login. Every list
 * check goes through Ui.list with the number of rows the screen should show at that point.
 * popupChoose taps an entry by its text in the most recent dialog. The follows test also builds
 * CadreListActivity from the intent FollowActivity records, so that a multiple pick adds a follow
 * on the server.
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
import com.garroren.account.CadreRepository;
import com.garroren.view.follow.FollowActivity;
import com.garroren.view.home.AddressBookActivity;
import com.garroren.view.userlist.UserlistActivity;
import com.govern.cadre.staff.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work contacts, follows and the IM address book. */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    @Before
    public void setUp() {
        // All three screens load their lists from the server, so each test needs a session.
        TestServer.login();
    }

    private static void popupChoose(String text) {
        // Finds the entry by its visible text in the latest dialog's window, whatever its
        // position.
        Ui.tap(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    @Test
    public void workContactsDialManagersAndSwitchCompany() {
        UserlistActivity activity = Robolectric.buildActivity(UserlistActivity.class).setup().get();
        RecyclerView list = Ui.list(activity.getWindow().getDecorView(), 7);
        // Seven rows: two department headers, each followed by its people.
        assertEquals(Arrays.asList("办公室", "韩冬梅", "冯涛", "离退休干部处", "谢红", "唐建国", "许丽"), Ui.rows(list));
        Ui.click(list, "韩冬梅");
        // Tapping someone with numbers opens a popup, and choosing a number dials it with a tel:
        // URI.
        popupChoose("0531-86001101");
        assertEquals("tel:0531-86001101", shadowOf(activity).getNextStartedActivity().getData().toString());

        Ui.tap(activity.findViewById(R.id.companyDropDown));
        // The company list sits in a dialog's recyclerView; choosing a company reloads the screen
        // to four rows.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), "市离退休干部服务中心");
        list = Ui.list(activity.getWindow().getDecorView(), 4);
        assertEquals("市离退休干部服务中心", ((TextView) activity.findViewById(R.id.companyText)).getText().toString());
        Ui.click(list, "石磊");
        // Someone without any phone number gets an alert instead of the popup.
        assertEquals("没有找到联系方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Ui.tap(activity.findViewById(R.id.searchView));
        // Search from work contacts opens with type 2, where the cadre list uses 1.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void followsOpenDeleteTickedAndAddPicked() {
        FollowActivity activity = Robolectric.buildActivity(FollowActivity.class).setup().get();
        RecyclerView list = Ui.list(activity.getWindow().getDecorView(), 2);
        assertEquals(Arrays.asList("李国华", "张德明"), Ui.rows(list));
        Ui.click(list, "李国华");
        // Tapping a follow opens the detail screen with that cadre's id.
        assertEquals("cad03", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));

        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        Ui.tap(activity.findViewById(R.id.btnDeleTe));
        // Delete with nothing ticked only shows a toast.
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());
        Ui.click(list, "张德明");
        Ui.tap(activity.findViewById(R.id.btnDeleTe));
        // After the delete, the list is expected to hold a single row, and then the success toast
        // is checked.
        Ui.list(activity.getWindow().getDecorView(), 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        Ui.tap(activity.findViewById(R.id.btnCreate));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Adding follows opens the cadre list in multiple-selection mode.
        assertEquals(PageType.TYPE_MULTIPLE, pick.getSerializableExtra("type"));
        CadreListActivity cadres = Robolectric.buildActivity(CadreListActivity.class, pick).setup().get();
        TestServer.await(() -> cadres.cadreSections.size() > 0);
        Ui.click(cadres.findViewById(R.id.list), "王秀兰");
        cadres.getToolbar().getMenu().performIdentifierAction(R.id.action_done, 0);
        // The done action posts the pick, and FollowActivity shows the new follow first, ahead of
        // the remaining one.
        assertEquals(Arrays.asList("王秀兰", "李国华"), Ui.rows(Ui.list(activity.getWindow().getDecorView(), 2)));
        // The server lists the newly added cadre first as well.
        assertEquals("cad02", TestServer.call(CadreRepository.getInstance().fetchFollows(1, 20)).data.getData().get(0).getId());
    }

    @Test
    public void addressBookAddsColleaguesWithImAccountsOnly() {
        AddressBookActivity activity = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        RecyclerView list = Ui.list(activity.getWindow().getDecorView(), 3);
        assertEquals(Arrays.asList("何伟", "林静", "郑晓东"), Ui.rows(list));
        Ui.click(list, "林静");
        // Tapping a colleague without an IM account only shows a toast.
        assertEquals("用户未注册IM账号", ShadowToast.getTextOfLatestToast());
        Ui.click(list, "郑晓东");
        // The logged-in user's own entry is refused with a toast.
        assertEquals("不能添加自己", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.searchText)).setText("何");
        Ui.tap(activity.findViewById(R.id.searchView));
        // Searching narrows the list to one row; tapping it adds the contact, and the screen
        // finishes with a success toast.
        Ui.click(Ui.list(activity.getWindow().getDecorView(), 1), "何伟");
        TestServer.await(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
