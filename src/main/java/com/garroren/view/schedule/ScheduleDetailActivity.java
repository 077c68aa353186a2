/*
 * Shows one schedule entry passed in the intent and lets the user edit its content and remind
 * time, then save it through CadreRepository.updateSchedule. The toolbar item toggles editing.
 * Entering copies the content and remind time into keptContent and keptTime, and leaving without
 * saving writes them back. While editing, text changes and the picker callback write straight into
 * the schedule object. refresh redraws the screen from that object, and save sends it whole.
 */
package com.garroren.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.DateUtils;
import com.garroren.model.staff.ModelSchedule;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

import e.a.a.g.a;
import e.a.a.i.e_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日程详情
 */
public class ScheduleDetailActivity extends BaseActivity {

    /**
     * The entry travels as extra "data", the key that parseIntent reads back with
     * getSerializableExtra, so both must change together.
     */
    public static void start(Context context, ModelSchedule schedule) {
        Intent starter = new Intent(context, ScheduleDetailActivity.class);
        starter.putExtra("data", schedule);
        context.startActivity(starter);
    }

    @BindView(R.id.btnReminder)
    LinearLayout mBtnReminder;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.inputContent)
    EditText mInput;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.icon_more)
    ImageView mIconMore;

    /**
     * Edited in place. It is the only copy this screen holds, and refresh always draws from it.
     */
    ModelSchedule schedule;
    /**
     * Gates the text watcher, the reminder row and the save button's visibility. It starts false,
     * so the screen opens read-only.
     */
    boolean editing = false;
    /** The content and remind time when editing began; cancel puts them back. */
    private String keptContent, keptTime;

    @Override
    public void parseIntent(Intent intent) {
        schedule = (ModelSchedule) intent.getSerializableExtra("data");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("日程安排");
        setNavigationBack();
        hideTitleDivider();

        setMenu(R.menu.menu_edit, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Toggles before copying or restoring, so the branch follows the new state.
                editing = !editing;
                if (editing) {
                    keptContent = schedule.getRemindContent();
                    keptTime = schedule.getRemindTime();
                } else {
                    // Leaving edit mode by the menu is the cancel path: content and remind time
                    // return to the kept copies, which drops typed text and picked times.
                    schedule.setRemindContent(keptContent);
                    schedule.setRemindTime(keptTime);
                }
                refresh();
                return true;
            }
        });

        // Runs before the text watcher is attached, so this first setText does not pass through
        // it.
        refresh();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        mBtnReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside editing, taps on the reminder row do nothing.
                if (editing) {
                    showDatePicker();
                }
            }
        });

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only changes made while editing are stored. refresh's own setText also passes
                // through here and writes the same text back.
                if (editing) {
                    schedule.setRemindContent(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_create;
    }

    @Override
    public void initData() {

    }

    /**
     * Opens at the entry's current remind time, with the same now-to-twenty-years calendars as the
     * create screen. remindTime must parse with the yyyy-MM-dd HH:mm pattern, which is the pattern
     * the callback writes.
     */
    protected void showDatePicker() {
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 20);

        selectedCalendar.setTime(DateUtils.parse(schedule.getRemindTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));

        a builder = new a(this, new e_2() {
            @Override
            public void a(Date date, View v) {
                // Both fields are set. remindTime is what the screen shows, what the picker
                // reopens at and what save sends.
                schedule.setUpdateDate(date);
                schedule.setRemindTime(DateUtils.format(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                refresh();
            }
        });
        builder.a(selectedCalendar);
        builder.a(startCalendar, endCalendar);
        builder.a(new boolean[]{true, true, true, true, true, false});
        builder.a().i();
    }

    /**
     * Sends the whole schedule, including any text and time changed while editing. Progress is
     * hidden first in the callback either way.
     */
    protected void save() {
        showProgress(true);
        CadreRepository.getInstance().updateSchedule(schedule)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int status, String message, Object data) {
                        showProgress(false);
                        // Success shows a toast and closes the screen, and the list reloads in its
                        // onResume. On failure the message is shown and editing stays on.
                        if (status == 1) {
                            showToast("保存成功");
                            finish();
                        } else {
                            showMessage(message);
                        }
                    }
                });
    }

    /**
     * Sets the mode-dependent controls first, then the date and text from schedule. In read mode
     * the save button and the more icon are gone and the input is disabled.
     */
    protected void refresh() {
        if (editing) {
            mBtnSubmit.setVisibility(View.VISIBLE);
            mBtnSubmit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mBtnSubmit.setText("保存");
            mInput.setEnabled(true);
            mIconMore.setVisibility(View.VISIBLE);
            getToolbar().getMenu().getItem(0).setTitle("取消");
        } else {
            mBtnSubmit.setVisibility(View.GONE);
            mInput.setEnabled(false);
            mIconMore.setVisibility(View.GONE);
            getToolbar().getMenu().getItem(0).setTitle("编辑");
        }

        // The date shown here is the remind time, as in the list.
        mDate.setText(DateUtils.format(DateUtils.parse(schedule.getRemindTime()), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        // While editing, this setText passes through the watcher, which writes the same content
        // back into schedule.
        mInput.setText(schedule.getRemindContent());
    }
}
