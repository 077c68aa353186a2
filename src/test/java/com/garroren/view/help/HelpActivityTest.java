/*
 * Drives the help-record screens against the test server: HelpActivity's paged list with its
 * tick-to-delete edit mode, and HelpCreateActivity for adding a record and for viewing and then
 * editing an existing one. Each test logs in first, seeds records through CadreRepository where
 * needed, builds the activity with Robolectric, and waits for the server's replies before checking
 * views. helps() reads records back from the server, so assertions cover both what the screen
 * shows and what was stored. pick() replaces the cadre chooser screen by posting the same
 * selection event that the create form reacts to.
 */
package com.garroren.view.help;

import static com.garroren.Ui.menu;
import static com.garroren.Ui.row;
import static com.garroren.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.account.CadreRepository;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.HelpInfo;
import com.garroren.model.staff.ReqHelp;
import com.garroren.view.comrade.CadreListActivity;
import com.govern.cadre.staff.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Before
    public void setUp() {
        // Every test here needs a logged-in session, because both the screens and the direct
        // repository calls go to the server.
        TestServer.login();
    }

    /** Picks the cadre the way CadreListActivity does. */
    public static void pick(String name) {
        // Searches company c1's cadres, with an empty second filter, and posts an event for the
        // first one whose real name matches exactly, so at most one event is posted.
        for (ModelCadre c : TestServer.call(CadreRepository.getInstance().fetchCompanyCadres("c1", "")).data) {
            if (c.getRealName().equals(name)) {
                MessageEvent<ModelCadre> me = new MessageEvent<>("EVENT_MESSAGE_CADRE_SINGLE_SELECTED");
                me.setData(c);
                EventBus.getDefault().post(me);
                return;
            }
        }
        // If no cadre has that name, the test fails at once and names the missing cadre, instead
        // of leaving the form waiting for a selection that never comes.
        throw new AssertionError(name);
    }

    private static List<HelpInfo> helps() {
        // Asks for one page of up to 100 records, which covers every record these tests create (at
        // most 22), so size checks count the whole store.
        return TestServer.call(CadreRepository.getInstance().fetchHelpPage(1, 100)).data.getData();
    }

    private void addHelps(int n) {
        // Each added record is for cadre cad01 and has its own amount (100, 101, ...) and reason
        // (r0, r1, ...), so the records stay distinct.
        for (int i = 0; i < n; i++) {
            ReqHelp req = new ReqHelp();
            req.setCadreId("cad01");
            req.setHelpMoney(100 + i);
            req.setHelpTime("2025-01-01 10:00:00");
            req.setReason("r" + i);
            TestServer.call(CadreRepository.getInstance().addHelp(req));
        }
    }

    @Test
    public void listPagesTicksDeletesAndOpens() {
        // Twenty new records plus the two already stored (sh1 and sh2) make 22, so a first page of
        // 20 leaves two for load-more.
        addHelps(20);
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 20);
        assertEquals("特困帮扶", ((TextView) a.findViewById(R.id.titleView)).getText().toString());
        a.mRefreshLayout.autoLoadMore();
        // Load-more appends only the two remaining records: 20 + 2 = 22.
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 22);
        a.mRefreshLayout.autoRefresh();
        // Refresh replaces the list with page one instead of adding to it, so the count returns to
        // 20.
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 20);

        // Outside edit mode, tapping a row opens that record in HelpCreateActivity and passes its
        // id; the top row is sh2.
        tap(row(a.mList, 0));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpCreateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sh2", open.getStringExtra("id"));

        // Edit mode shows the delete button, and from here on row taps tick rows instead of
        // opening them.
        menu(a, R.id.action_edit);
        assertEquals(View.VISIBLE, a.btnDeleTe.getVisibility());
        // Pressing delete with nothing ticked is refused with a toast.
        tap(a.btnDeleTe);
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());
        tap(row(a.mList, 0));
        tap(row(a.mList, 1));
        tap(a.btnDeleTe);
        // After the two ticked rows (sh2 and sh1) are deleted, the list reloads to 20 rows and
        // edit mode ends, which brings the create button back.
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 20 && a.btnCreate.getVisibility() == View.VISIBLE);
        // The server now holds 22 - 2 = 20 records, and neither deleted id is among them.
        assertEquals(20, helps().size());
        assertFalse(helps().stream().anyMatch(h -> h.getId().equals("sh2") || h.getId().equals("sh1")));
    }

    @Test
    public void failedLoadsAskForTheMissingPageOnly() {
        addHelps(20);
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 20);
        // The first load-more attempt fails and the retry succeeds; the count reaching exactly 22
        // shows the retry asked for page two alone, not pages one and two again.
        Ui.loadMoreFailingOnce(a.mRefreshLayout);
        TestServer.await(() -> a.mList.getAdapter().getItemCount() == 22);

        // a failed refresh leaves both pages shown, so the next load-more brings none of them again
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        // With the server unreachable the refresh fails, which the test detects as an alert dialog
        // newer than the one saved above.
        TestServer.offline(true);
        a.mRefreshLayout.autoRefresh();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != failed);
        TestServer.offline(false);
        Ui.loadMore(a.mRefreshLayout);
        assertEquals(22, a.mList.getAdapter().getItemCount());
    }

    @Test
    public void newRecordIsCheckedThenSaved() {
        HelpCreateActivity a = Robolectric.buildActivity(HelpCreateActivity.class).setup().get();
        // Validation follows the form's order: recipient, then reason, then whether an amount is
        // given, then whether it is well formed; each submit stops at the first problem.
        tap(a.btnSubmit);
        assertEquals("请选择帮扶对象", ShadowToast.getTextOfLatestToast());
        // Tapping the recipient field opens CadreListActivity, and pick() then delivers the choice
        // through the event bus.
        tap(a.findViewById(R.id.visitePople));
        assertEquals(CadreListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        pick("周立新");
        assertEquals("周立新", a.pople.getText().toString());

        // Confirming the date picker without changing it fills in today's date, formatted
        // year-month-day.
        tap(a.findViewById(R.id.visiteDate));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), a.mDate.getText().toString());

        tap(a.btnSubmit);
        assertEquals("请输入帮扶原因", ShadowToast.getTextOfLatestToast());
        a.reasonInfo.setText("冬季取暖");
        // The money field refuses text containing letters: setting 12a leaves it empty, so the
        // next submit reports a missing amount.
        a.moneyInfo.setText("12a");
        assertEquals("", a.moneyInfo.getText().toString());
        tap(a.btnSubmit);
        assertEquals("请输入帮扶金额", ShadowToast.getTextOfLatestToast());
        // A lone dot is accepted by the field but is not a number, so the format check rejects it.
        a.moneyInfo.setText(".");
        tap(a.btnSubmit);
        assertEquals("输入的正确金额", ShadowToast.getTextOfLatestToast());
        a.moneyInfo.setText("300.5");
        tap(a.btnSubmit);
        // The activity finishes once the save succeeds, so waiting on isFinishing keeps the toast
        // and server checks from running ahead of the request.
        TestServer.await(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new record comes first in the server's list, so index 0 is the one just saved.
        HelpInfo saved = helps().get(0);
        assertEquals("周立新", saved.getRealName());
        assertEquals(300.5, saved.getHelpMoney(), 0.001);
        assertEquals("冬季取暖", saved.getReason());
    }

    @Test
    public void existingRecordOpensReadOnlyUntilEdit() {
        // The id extra makes HelpCreateActivity load an existing record from the server instead of
        // showing an empty form.
        Intent intent = new Intent().putExtra("id", "sh1");
        HelpCreateActivity a = Robolectric.buildActivity(HelpCreateActivity.class, intent).setup().get();
        // The fields fill asynchronously, so the test waits for the recipient name before reading
        // any field.
        TestServer.await(() -> a.pople.getText().length() > 0);
        assertEquals("陈桂英", a.pople.getText().toString());
        assertEquals("2026-10-12", a.mDate.getText().toString());
        // In read-only state there is no submit button, the amount field is disabled, and the
        // recipient field opens no chooser.
        assertEquals(View.GONE, a.btnSubmit.getVisibility());
        assertFalse(a.moneyInfo.isEnabled());
        tap(a.findViewById(R.id.visitePople));
        assertNull(shadowOf(a).getNextStartedActivity());

        // The edit menu item enables the fields; submitting then updates sh1 in place instead of
        // adding a new record.
        menu(a, R.id.action_edit);
        assertTrue(a.moneyInfo.isEnabled());
        a.moneyInfo.setText("2500");
        tap(a.btnSubmit);
        TestServer.await(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2500, TestServer.call(CadreRepository.getInstance().fetchHelpInfo("sh1")).data.getHelpMoney(), 0.001);
    }
}
