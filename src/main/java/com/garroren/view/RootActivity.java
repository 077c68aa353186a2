package com.garroren.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garroren.view.base.BaseActivity;
import com.garroren.view.birthday.BirthdayActivity;
import com.garroren.view.schedule.ScheduleActivity;
import com.govern.cadre.staff.R;

/**
 * 首页: one entry for each top-level screen.
 */
public class RootActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, RootActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_root;
    }

    @Override
    public void parseIntent(Intent intent) {
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(R.string.home_title);
        entry(R.id.home_birthday, v -> BirthdayActivity.start(this));
        entry(R.id.home_schedule, v -> ScheduleActivity.start(this));
    }

    @Override
    public void initData() {
    }

    private void entry(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
