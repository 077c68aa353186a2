/*
 * Shows the user's schedule entries in a pull-to-refresh list and lets them open, create or
 * bulk-delete them. Entries come from CadreRepository.fetchSchedules into the schedules list. That
 * list both feeds the adapter and is indexed by click positions. A toolbar item flips editMode,
 * and updateEditMode then relabels the bottom button and the menu item and tells the adapter. The
 * same bottom button either opens ScheduleCreateActivity or deletes the checked entries, depending
 * on that flag. The list reloads on every onResume, so returning from the create or detail screens
 * shows their changes.
 */
package com.garroren.view.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.staff.ModelSchedule;
import com.garroren.view.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程安排
 */
public class ScheduleActivity extends BaseActivity {

    /**
     * Starts the list screen with a plain intent that carries no extras, which is why parseIntent
     * is empty.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ScheduleActivity.class);
        context.startActivity(starter);
    }


    @BindView(R.id.list)
    protected RecyclerView list;
    @BindView(R.id.btnCreate)
    protected Button btnCreate;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * schedules is the list last handed to the adapter. The click and delete handlers index into
     * it by adapter position, so it must be replaced together with adapter.replaceData.
     */
    private ScheduleAdapter adapter;
    private ArrayList<ModelSchedule> schedules = new ArrayList<>();

    protected EmptyViewHelper emptyViewHelper;
    /**
     * Decides what a row tap and the bottom button do. It starts false and is changed only by the
     * menu item and after a successful delete.
     */
    private boolean editMode = false;

    @Override
    public void parseIntent(Intent intent) {

    }

    /**
     * Wires the toolbar, refresh layout, button and list. The first data load is started in
     * onResume, not here.
     */
    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("日程安排");
        setNavigationBack();
        hideTitleDivider();

        setMenu(R.menu.menu_edit, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Flip first, then redraw, so updateEditMode sees the new value; returning true
                // marks the click as handled.
                editMode = !editMode;
                updateEditMode();
                return true;
            }
        });

        emptyViewHelper = new EmptyViewHelper(this);
        mRefreshLayout.c(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull j_2 refreshLayout) {
                loadSchedules();
            }
        });

        // One button with two actions. In edit mode it deletes the checked entries; otherwise it
        // opens the create screen.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    deleteSelected();
                } else {
                    openCreate();
                }
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDividerDecoration(this, 1, false));

        adapter = new ScheduleAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into schedules, which lines up with the
                // rows because the adapter was filled from that same list.
                ModelSchedule schedule = schedules.get(position);
                if (editMode) {
                    // In edit mode a tap only toggles the entry's checked flag in memory.
                    // notifyDataSetChanged then redraws every row so the check icon follows.
                    schedule.setChecked(!schedule.isChecked());
                    adapter.notifyDataSetChanged();
                } else {
                    openDetail(schedule);
                }
            }
        });
        list.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initData() {

    }

    private void openDetail(ModelSchedule schedule) {
        ScheduleDetailActivity.start(this, schedule);
    }

    /**
     * Fetches entries with the request bound to the lifecycle, so the callback does not outlive
     * the screen.
     */
    protected void loadSchedules() {
        CadreRepository.getInstance().fetchSchedules()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<ModelSchedule>>() {
                    @Override
                    public void onResult(@NonNull int status, String message, List<ModelSchedule> data) {
                        // Stop the refresh indicator first, on success or failure, so a
                        // pull-to-refresh never stays spinning.
                        finishRefreshing(mRefreshLayout);
                        // Only status 1 counts as success. On any other status the old schedules
                        // stay and are still shown.
                        if (status == 1) {
                            schedules = (ArrayList<ModelSchedule>) data;
                            adapter.replaceData(schedules);
                        }
                        // Runs on every result, so the empty view is set whether or not the load
                        // succeeded.
                        updateEmptyView();
                    }
                });
    }

    private void openCreate() {
        ScheduleCreateActivity.start(this);
    }

    /**
     * Collects the ids of checked entries in list order. For example, three entries with the first
     * and third checked give a request with two ids.
     */
    private void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < schedules.size(); i++) {
            ModelSchedule schedule = schedules.get(i);
            if (schedule.isChecked()) {
                ids.add(schedule.getId());
            }
        }
        // With nothing checked, no request is sent and only a toast is shown.
        if (ids.size() > 0) {
            showProgress(true);
            CadreRepository.getInstance().deleteSchedules(ids)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int status, String message, Object data) {
                            showProgress(false);
                            if (status == 1) {
                                // On success, reload the list and leave edit mode, which resets
                                // the button and the menu title.
                                loadSchedules();
                                editMode = false;
                                updateEditMode();
                                showMessage("删除成功");
                            } else {
                                showMessage(message);
                            }
                        }
                    });

        } else {
            showToast("请选择要删除的日程");
        }
    }

    /**
     * Reloads after any returned result, whatever requestCode or resultCode is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadSchedules();
    }

    /**
     * Reloads each time the screen comes to the front. This covers the first show and the returns
     * from the create and detail screens, which finish themselves after saving.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSchedules();
    }

    /**
     * Skips while the adapter does not exist yet. emptyViewHelper must already be set, and
     * setupTransition creates it before the adapter.
     */
    private void updateEmptyView() {
        if (adapter != null) {
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    /**
     * Needs the toolbar menu from setMenu, since it retitles item 0; it is called only from
     * handlers set up in setupTransition. In edit mode the button becomes a white delete button
     * and the item reads done; otherwise the button returns to the primary-colored create button
     * and the item reads edit.
     */
    protected void updateEditMode() {
        adapter.setEditMode(editMode);
        if (editMode) {
            btnCreate.setText("删除");
            btnCreate.setBackgroundColor(getResources().getColor(R.color.white));
            btnCreate.setTextColor(getResources().getColor(R.color.black));
            getToolbar().getMenu().getItem(0).setTitle("完成");
        } else {
            btnCreate.setText("新建工作安排");
            btnCreate.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            btnCreate.setTextColor(getResources().getColor(R.color.white));
            getToolbar().getMenu().getItem(0).setTitle("编辑");
        }
    }
}
