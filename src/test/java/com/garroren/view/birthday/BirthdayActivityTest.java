/*
 * Drives the birthday reminder screens under Robolectric against TestServer, after a login in
 * setUp. stored() reads the server's reminder list through CadreRepository, so screen contents can
 * be compared with server data. openList builds BirthdayActivity and waits for two rows and a
 * finished layout, because rows load asynchronously and the Ui row helpers read laid-out children.
 * The tests cover opening from the home screen, deleting ticked rows, creating a reminder for a
 * cadre chosen through an EventBus event and a date dialog, and editing a tapped row.
 */
package com.garroren.view.birthday;

import static com.garroren.Ui.click;
import static com.garroren.Ui.row;
import static com.garroren.Ui.tap;
import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.Ui;
import com.garroren.account.CadreRepository;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.staff.Birthinfo;
import com.garroren.view.RootActivity;
import com.garroren.view.comrade.CadreListActivity;
import com.garroren.view.comrade.PageType;
import com.govern.cadre.staff.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BirthdayActivityTest {

    @Before
    public void setUp() {
        // Every test needs a session, because the screens and stored() both call the server.
        TestServer.login();
    }

    private static List<Birthinfo> stored() {
        // Reads straight from the server through the repository, independent of what any screen
        // shows.
        return TestServer.call(CadreRepository.getInstance().fetchBirthList()).data;
    }

    private static BirthdayActivity openList() {
        BirthdayActivity activity = Robolectric.buildActivity(BirthdayActivity.class).setup().get();
        // The list starts with two reminders on the server; isLaidOut is also required so that
        // row(...) can find child views.
        TestServer.await(() -> ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount() == 2
                && activity.findViewById(R.id.list).isLaidOut());
        return activity;
    }

    @Test
    public void homeOpensListWithServerRows() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        root.findViewById(R.id.home_birthday).performClick();
        // Clicking only records the start intent, so the birthday screen is built separately by
        // openList.
        assertEquals(BirthdayActivity.class.getName(), shadowOf(root).getNextStartedActivity().getComponent().getClassName());

        BirthdayActivity activity = openList();
        Birthinfo first = stored().get(0);
        View row = row(activity.findViewById(R.id.list), 0);
        assertEquals(first.getRealName(), text(row, R.id.title));
        assertEquals(first.getDutiesName(), text(row, R.id.position));
        // The days-left column is the number followed by the suffix "天", for example 5 becomes
        // "5天".
        assertEquals(first.getLeftdays() + "天", text(row, R.id.left));
        assertEquals(first.getCompanyName(), text(row, R.id.company));
        assertEquals(first.getBirth(), text(row, R.id.birthDay));
    }

    @Test
    public void deletesTickedReminders() {
        // The follow count is taken first so the test can show later that deleting a reminder
        // leaves follows untouched.
        int follows = TestServer.call(CadreRepository.getInstance().fetchFollows(1, 100)).data.getData().size();
        BirthdayActivity activity = openList();
        // The edit menu action turns on ticking and shows the delete button.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        click(activity, R.id.btnDeleTe);
        // Deleting with nothing ticked only shows a toast and sends no request.
        assertEquals("请选择要删除的记录", ShadowToast.getTextOfLatestToast());

        // Row 0 is about to be ticked and deleted, so the second server entry is the one that must
        // survive.
        String kept = stored().get(1).getId();
        tap(row(activity.findViewById(R.id.list), 0));
        click(activity, R.id.btnDeleTe);
        // The delete runs asynchronously, and its success is shown in an alert dialog rather than
        // a toast.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("删除成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        List<Birthinfo> left = stored();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getId());
        assertEquals(follows, TestServer.call(CadreRepository.getInstance().fetchFollows(1, 100)).data.getData().size());
        // After deleting, the create button is visible again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCreate).getVisibility());
    }

    @Test
    public void createsReminderFromPickedCadre() {
        BirthdayActivity list = openList();
        click(list, R.id.btnCreate);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The create screen is built from the recorded intent, so any extras set by the list
        // screen carry over.
        BirthdayCreateActivity activity = Robolectric.buildActivity(BirthdayCreateActivity.class, next).setup().get();

        click(activity, R.id.btnSubmit);
        // Submit checks the cadre first, and only after that the birthday (see the toast expected
        // below).
        assertEquals("请选择老干部", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.visitePople);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(CadreListActivity.class.getName(), pick.getComponent().getClassName());
        // The cadre picker is opened in single-selection mode.
        assertEquals(PageType.TYPE_SINGLE, pick.getSerializableExtra("type"));

        // what CadreListActivity posts when a cadre is tapped in single mode
        ModelCadre cadre = TestServer.call(CadreRepository.getInstance()
                .fetchCompanyCadres(TUser.getInstance().getUser().getCompanyId(), "")).data.get(1);
        // The event type string must match exactly what the create screen subscribes to; the
        // payload is the second company cadre.
        MessageEvent<ModelCadre> picked = new MessageEvent<>("EVENT_MESSAGE_CADRE_SINGLE_SELECTED");
        picked.setData(cadre);
        EventBus.getDefault().post(picked);
        assertEquals(cadre.getRealName(), text(activity.getWindow().getDecorView(), R.id.pople));
        click(activity, R.id.btnSubmit);
        assertEquals("请选择老干部生日", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.visiteDate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        LinearLayout pickers = (LinearLayout) shadowOf(dialog).getView();
        // The dialog's view is a LinearLayout whose first child is the day picker.
        DatePicker day = (DatePicker) pickers.getChildAt(0);
        // DatePicker months are zero-based, so 7, 9 means August 9th, shown as "08月09日"; the year
        // is left unchanged.
        day.updateDate(day.getYear(), 7, 9);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("08月09日", text(activity.getWindow().getDecorView(), R.id.date));
        // dayView is tapped before submitting; the saved reminder is then expected to have
        // birthType 1.
        click(activity, R.id.dayView);
        click(activity, R.id.btnSubmit);
        // The screen finishes when the save completes, and only then is the toast checked.
        TestServer.await(activity::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        Birthinfo saved = null;
        for (Birthinfo b : stored()) {
            // The new reminder is found by cadre id; if several match, the last one wins.
            if (b.getCadreId().equals(cadre.getCadreId())) saved = b;
        }
        assertEquals("08月09日", saved.getBirth());
        assertEquals(1, saved.getBirthType());
        BirthdayActivity shown = Robolectric.buildActivity(BirthdayActivity.class).setup().get();
        // A fresh list screen must now show three rows, the two original reminders plus the new
        // one.
        TestServer.await(() -> ((RecyclerView) shown.findViewById(R.id.list)).getAdapter().getItemCount() == 3);
        boolean found = false;
        for (int i = 0; i < 3; i++) {
            View row = row(shown.findViewById(R.id.list), i);
            // The row counts only if it shows both the cadre's name and the server's days-left
            // value with the suffix.
            found |= text(row, R.id.title).equals(cadre.getRealName()) && text(row, R.id.left).equals(saved.getLeftdays() + "天");
        }
        assertTrue(found);
    }

    @Test
    public void editsReminderTappedInTheList() {
        // The controller is kept so the list screen can be paused and resumed after the edit.
        ActivityController<BirthdayActivity> back = Robolectric.buildActivity(BirthdayActivity.class).setup();
        RecyclerView list = Ui.list(back.get().getWindow().getDecorView(), 2);
        Birthinfo info = stored().get(0);
        Ui.tap(Ui.row(list, 0));
        BirthdayCreateActivity edit = Ui.follow(back.get());
        assertEquals(info.getRealName(), Ui.text(edit, R.id.pople));
        // A row opened from the list is read-only at first: submit stays hidden until the edit
        // menu action is used.
        assertEquals(View.GONE, edit.findViewById(R.id.btnSubmit).getVisibility());

        Ui.menu(edit, R.id.action_edit);
        Ui.click(edit, R.id.visiteDate);
        DatePicker day = (DatePicker) ((LinearLayout) shadowOf(Ui.dialog()).getView()).getChildAt(0);
        day.updateDate(day.getYear(), 7, 9);
        Ui.tap(Ui.dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Ui.click(edit, R.id.btnSubmit);
        TestServer.await(edit::isFinishing);
        // After the pause and resume, the test waits for the edited row to show the new date, so
        // returning to the list must reload it.
        back.pause().resume();
        TestServer.await(() -> Ui.text(Ui.rowWith(list, info.getRealName()), R.id.birthDay).equals("08月09日"));
    }
}
