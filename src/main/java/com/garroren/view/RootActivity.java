package com.garroren.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garroren.view.base.BaseActivity;
import com.garroren.view.help.HelpActivity;
import com.garroren.view.statistics.StatisticsActivity;
import com.garroren.view.visit.VisitCategoryActivity;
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
        entry(R.id.home_help, v -> HelpActivity.start(this));
        entry(R.id.home_visit, v -> startActivity(new Intent(this, VisitCategoryActivity.class)));
        entry(R.id.home_statistics, v -> StatisticsActivity.start(this));
    }

    @Override
    public void initData() {
    }

    private void entry(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
