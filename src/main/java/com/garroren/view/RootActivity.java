package com.garroren.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelDrama;
import com.garroren.model.resp.RespList;
import com.garroren.utils.StringUtils;
import com.garroren.view.autumn.AutumnActivity;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.communicate.CommunicateListActivity;
import com.garroren.view.home.AboutActivity;
import com.garroren.view.home.HelpCenterActivity;
import com.garroren.view.subject.ActivitySubject;
import com.garroren.view.fun.AudioFrequencyActivity;
import com.garroren.view.fun.fragment.PlayGamesListFragment;
import com.garroren.view.filebox.ActivityFileBox;
import com.garroren.view.comrade.CadreListActivity;
import com.garroren.view.follow.FollowActivity;
import com.garroren.view.home.AddressBookActivity;
import com.garroren.view.userlist.UserlistActivity;
import com.garroren.view.birthday.BirthdayActivity;
import com.garroren.view.schedule.ScheduleActivity;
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
        entry(R.id.home_communicate, v -> CommunicateListActivity.launch(this));
        entry(R.id.home_subject, v -> ActivitySubject.start(this));
        entry(R.id.home_journal, v -> AutumnActivity.start(this, null, getString(R.string.home_journal)));
        entry(R.id.home_help_center, v -> HelpCenterActivity.start(this));
        entry(R.id.home_about, v -> AboutActivity.start(this));
        entry(R.id.home_drama, v -> openDrama());
        entry(R.id.home_file_box, v -> ActivityFileBox.start(this));
        entry(R.id.home_cadres, v -> CadreListActivity.startLook(this, getString(R.string.comrade_home_cadres)));
        entry(R.id.home_userlist, v -> UserlistActivity.start(this));
        entry(R.id.home_follow, v -> FollowActivity.launch(this));
        entry(R.id.home_address_book, v -> AddressBookActivity.start(this));
        entry(R.id.home_birthday, v -> BirthdayActivity.start(this));
        entry(R.id.home_schedule, v -> ScheduleActivity.start(this));
        entry(R.id.home_help, v -> HelpActivity.start(this));
        entry(R.id.home_visit, v -> startActivity(new Intent(this, VisitCategoryActivity.class)));
        entry(R.id.home_statistics, v -> StatisticsActivity.start(this));
    }

    @Override
    public void initData() {
        // 游戏: kept by the fragment manager when the activity is recreated
        if (getSupportFragmentManager().findFragmentById(R.id.home_games) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.home_games, PlayGamesListFragment.newInstance())
                    .commit();
        }
    }

    /** 戏曲: the player opens on the first drama of the first page and lists the rest itself. */
    private void openDrama() {
        ApiClient.getInstance().fetchDramaPage(null, 1, 50)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelDrama>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<ModelDrama> payload) {
                        if (code == 1 && StringUtils.isNotEmpty(payload.getData())) {
                            AudioFrequencyActivity.launch(RootActivity.this, payload.getData().get(0), null);
                        } else {
                            showMessage(code == 1 ? "暂无数据" : msg);
                        }
                    }
                });
    }

    private void entry(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }
}
