/*
 * Lets the user enter a new schedule entry with a remind time and sends it through
 * CadreRepository.addSchedule. selectedDate starts at the current time in parseIntent, is replaced
 * by the callback in showDatePicker, and is displayed through refreshDateText. submit reads the
 * text box and rejects empty content. It closes the screen once the server reports status 1, and
 * the list screen reloads in its onResume.
 */
package com.garroren.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.DateUtils;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;

import e.a.a.g.a;
import e.a.a.i.e_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 新建日程
 */
public class ScheduleCreateActivity extends BaseActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, ScheduleCreateActivity.class);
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
    /**
     * selectedDate is set in parseIntent and replaced only by the picker callback. content is
     * overwritten from the text box on each submit.
     */
    protected Date selectedDate;
    protected String content;

    /**
     * Reads no extras and only sets defaults: the current time and empty content.
     */
    @Override
    public void parseIntent(Intent intent) {
        selectedDate = DateUtils.now();
        content = "";
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("新建工作安排");
        setNavigationBack();
        hideTitleDivider();

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mBtnReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        // Fills the date text once, so the default time is visible before any pick.
        refreshDateText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_create;
    }

    @Override
    public void initData() {

    }

    /**
     * Builds calendars from now to the same moment twenty years on, and a selection calendar from
     * selectedDate. For example, a current year field of Y gives an end year of Y+20.
     */
    protected void showDatePicker() {
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR) + 20);

        selectedCalendar.setTime(selectedDate);

        a builder = new a(this, new e_2() {
            @Override
            public void a(Date date, View v) {
                // The picked Date replaces selectedDate and the text is redrawn at once, so the
                // next opening and submit both use it.
                selectedDate = date;
                refreshDateText();
            }
        });
        builder.a(selectedCalendar);
        builder.a(startCalendar, endCalendar);
        builder.a(new boolean[]{true, true, true, true, true, false});
        builder.a().i();
    }

    protected void submit() {
        // Reads the input fresh on every tap, so text edited after a failed attempt is picked up.
        content = mInput.getText().toString();
        // Content judged empty by StringUtils.isEmpty stops here with a toast, and no request is
        // sent.
        if (StringUtils.isEmpty(content)) {
            showToast("请填写工作内容");
            return;
        }

        // Progress is shown before the request and hidden first in the callback, on success or
        // failure.
        showProgress(true);
        CadreRepository.getInstance().addSchedule(selectedDate, content)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int status, String message, Object data) {
                        showProgress(false);
                        if (status == 1) {
                            // Success closes the screen without passing a result back, and
                            // ScheduleActivity reloads in onResume. On failure the message is
                            // shown and the screen stays open.
                            finish();
                        } else {
                            showMessage(message);
                        }
                    }
                });
    }

    protected void refreshDateText() {
        // Shown at minute precision, the same pattern as the list rows.
        mDate.setText(DateUtils.format(selectedDate, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    }
}
