/*
 * Tests the schedule screens reached from the home screen: the list with its delete mode, creating
 * a schedule, and viewing and then editing one in ScheduleDetailActivity. openList() opens the
 * list from RootActivity and waits for the two stored schedules, and pick() sets a date and time
 * in the reminder picker dialog. stored() and find() read what the server saved, so each test
 * checks both the screen and the stored record.
 */
package com.garroren.view.schedule;

import static com.garroren.Ui.click;
import static com.garroren.Ui.row;
import static com.garroren.Ui.tap;
import static com.garroren.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.garroren.TestServer;
import com.garroren.account.CadreRepository;
import com.garroren.model.staff.ModelSchedule;
import com.garroren.view.RootActivity;
import com.govern.cadre.staff.R;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on a 360 by 640 dp screen, which is small enough that a picker dialog taller than the
 * screen would push its buttons out of view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScheduleActivityTest {

    @Before
    public void setUp() {
        TestServer.login();
    }

    private static List<ModelSchedule> stored() {
        // Reads every schedule from the server on each call, so checks always see the latest save.
        return TestServer.call(CadreRepository.getInstance().fetchSchedules()).data;
    }

    private static ModelSchedule find(String content) {
        for (ModelSchedule s : stored()) {
            // Matches by prefix, so searching for the start of an edited text still finds it; when
            // nothing matches it returns null, and the caller's next call then fails the test.
            if (s.getRemindContent().startsWith(content)) return s;
        }
        return null;
    }

    private static ScheduleActivity openList() {
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        // Starts from the home button, so the list receives the intent that RootActivity builds,
        // and then waits for both stored schedules to load.
        root.findViewById(R.id.home_schedule).performClick();
        Intent intent = shadowOf(root).getNextStartedActivity();
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get();
        TestServer.await(() -> ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount() == 2);
        return activity;
    }

    /** Picks the time in the open picker dialog: the date in `days` days at 08:45, with 确定 fully on the screen. */
    private static Calendar pick(int days) {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.DAY_OF_MONTH, days);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is a ScrollView holding one LinearLayout, with the DatePicker as its
        // first child and the TimePicker as its second.
        LinearLayout pickers = (LinearLayout) ((ScrollView) shadowOf(dialog).getView()).getChildAt(0);
        ((DatePicker) pickers.getChildAt(0)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) pickers.getChildAt(1)).setHour(8);
        ((TimePicker) pickers.getChildAt(1)).setMinute(45);
        // The tap counts only if the confirm button is fully on screen, meaning its visible
        // rectangle is exactly as tall as the button.
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Rect shown = new Rect();
        assertTrue(ok.getGlobalVisibleRect(shown) && shown.height() == ok.getHeight());
        tap(ok);
        return when;
    }

    private static String day(Calendar c) {
        // %tF prints the date as year-month-day with dashes, followed by the fixed 08:45 that
        // pick() sets.
        return String.format("%tF 08:45", c);
    }

    @Test
    public void listShowsContentAndTime() {
        ScheduleActivity activity = openList();
        assertEquals("走访慰问张德明同志", text(row(activity.findViewById(R.id.list), 0), R.id.title));
        assertEquals("2026-12-20 09:30", text(row(activity.findViewById(R.id.list), 0), R.id.date));
    }

    @Test
    public void deletesTickedSchedules() {
        ScheduleActivity activity = openList();
        // Edit mode relabels the create button as a delete button.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        Button button = activity.findViewById(R.id.btnCreate);
        assertEquals("删除", button.getText().toString());
        click(activity, R.id.btnCreate);
        assertEquals("请选择要删除的日程", ShadowToast.getTextOfLatestToast());

        // Ticking row 1 and deleting leaves one stored schedule, ur1, and the button goes back to
        // its create label.
        tap(row(activity.findViewById(R.id.list), 1));
        click(activity, R.id.btnCreate);
        TestServer.await(() -> stored().size() == 1);
        assertEquals("ur1", stored().get(0).getId());
        assertEquals("新建工作安排", button.getText().toString());
    }

    @Test
    public void createsSchedule() {
        ScheduleActivity list = openList();
        // The create button starts ScheduleCreateActivity, and the started intent is then built
        // into a real activity.
        click(list, R.id.btnCreate);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ScheduleCreateActivity activity = Robolectric.buildActivity(ScheduleCreateActivity.class, intent).setup().get();
        click(activity, R.id.btnSubmit);
        // Submitting the empty form is refused with a toast asking for the work content.
        assertEquals("请填写工作内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.inputContent)).setText("整理慰问名单");
        click(activity, R.id.btnReminder);
        // The reminder is set three days ahead at 08:45; the screen shows it without seconds, and
        // the stored value has :00 appended.
        Calendar when = pick(3);
        assertEquals(day(when), text(activity.getWindow().getDecorView(), R.id.date));
        click(activity, R.id.btnSubmit);
        TestServer.await(activity::isFinishing);
        assertEquals(day(when) + ":00", find("整理慰问名单").getRemindTime());
    }

    @Test
    public void detailSavesContentAndPickedTime() {
        ScheduleActivity list = openList();
        tap(row(list.findViewById(R.id.list), 0));
        Intent intent = shadowOf(list).getNextStartedActivity();
        ScheduleDetailActivity activity = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.inputContent);
        assertEquals("走访慰问张德明同志", input.getText().toString());
        assertEquals("2026-12-20 09:30", text(activity.getWindow().getDecorView(), R.id.date));
        // The detail opens read-only, with the input disabled until the edit menu item is used.
        assertFalse(input.isEnabled());

        // content only: the remind time stays, the record's last update is not sent as one
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        input.setText("走访慰问张德明同志并送生日蛋糕");
        click(activity, R.id.btnSubmit);
        TestServer.await(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2026-12-20 09:30:00", find("走访慰问张德明同志并送生日蛋糕").getRemindTime());

        // a picked time is the one saved
        activity = Robolectric.buildActivity(ScheduleDetailActivity.class, intent).setup().get();
        // A fresh detail activity built from the same intent loads the record as it was edited
        // above.
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_edit, 0);
        click(activity, R.id.btnReminder);
        // Sets the reminder five days ahead at 08:45; the saved time only has to start with it,
        // because the stored value carries seconds.
        Calendar when = pick(5);
        assertEquals(day(when), text(activity.getWindow().getDecorView(), R.id.date));
        click(activity, R.id.btnSubmit);
        TestServer.await(activity::isFinishing);
        // The shorter prefix still finds the edited record, because its new content begins with
        // the same words.
        assertTrue(find("走访").getRemindTime().startsWith(day(when)));
    }
}
