/*
 * Lists birthday reminders and lets the user open one for editing, create a new one, or select
 * several and delete them. loadBirthdays fetches the full list from CadreRepository and replaces
 * the shared birthInfos list, which the adapter and the click handlers both read. The toolbar edit
 * and cancel items switch the adapter's edit mode, and updateMenu keeps those items and the
 * create/delete buttons in line with that mode. The list reloads in onResume, so changes made in
 * BirthdayCreateActivity appear on return.
 */
package com.garroren.view.birthday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.account.CadreRepository;
import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.StringUtils;
import com.garroren.model.staff.Birthinfo;
import com.garroren.view.birthday.adapter.BirthdayListAdapter;
import com.garroren.view.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * 生日提醒列表
 */
public class BirthdayActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.btnCreate)
    Button btnCreate;
    @BindView(R.id.btnDeleTe)
    Button btnDeleTe;
    /**
     * Shared by loadBirthdays, onItemClick, the cancel action and deleteSelected. onItemClick
     * reads it with the adapter's click position.
     */
    protected List<Birthinfo> birthInfos = new ArrayList<Birthinfo>();
    protected BirthdayListAdapter listAdapter;
    /**
     * Page counter. onResume, deleteSelected and the refresh callbacks change it, and
     * loadBirthdays resets it to 1 on every successful fetch.
     */
    protected int pageIndex = 1;
    protected EmptyViewHelper emptyViewProvider;

    public static void start(Context context) {
        Intent starter = new Intent(context, BirthdayActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("生日提醒");
        setNavigationBack();
        hideTitleDivider();
        // The menu comes from menu_cader_edit. updateMenu later decides which of its edit and
        // cancel items is visible.
        setMenu(R.menu.menu_cader_edit, this);
        emptyViewProvider = new EmptyViewHelper(this);
        listAdapter = new BirthdayListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, 1, false));
        mList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(this);

        mRefreshLayout.h(false);
        // Of the two callbacks, a advances pageIndex and b resets it to 1, but both end in the
        // same full fetch.
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.g.e_2() {
            @Override
            public void a(@NonNull j_2 refreshLayout) {
                loadBirthdays(++pageIndex);
            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                pageIndex = 1;
                loadBirthdays(1);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_birth;
    }

    @Override
    public void initData() {

    }

    private void loadBirthdays(int pageIndex) {
        CadreRepository.getInstance().fetchBirthList()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<Birthinfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, List<Birthinfo> data) {
                        // The refresh indicator is finished before the result code is checked, so
                        // it also stops on failures.
                        finishRefreshing(mRefreshLayout);
                        if (code == 1) {
                            // the whole list is returned at once, so it always replaces page 1
                            BirthdayActivity.this.pageIndex = 1;
                            // With pageIndex now 1, this clear always runs. Each successful
                            // response therefore fully replaces the list, and an empty response
                            // leaves it empty.
                            if (BirthdayActivity.this.pageIndex == 1) {
                                birthInfos.clear();
                            }

                            if (StringUtils.isEmpty(data)) {
                                if (BirthdayActivity.this.pageIndex > 1)
                                    BirthdayActivity.this.pageIndex -= 1;
                            } else {
                                birthInfos.addAll(data);
                            }
                            // The adapter is handed the refreshed list on every success, including
                            // when it is empty.
                            listAdapter.replaceData(birthInfos);

                        } else {
                            // On failure the previous rows stay on screen, and the message is both
                            // logged and shown.
                            Timber.e(msg);
                            showMessage(msg);
                        }
                        // Runs after success and failure alike, so the empty view is set whenever
                        // a response arrives.
                        updateEmptyView();
                    }
                });
    }

    /**
     * Taps toggle a row's check while selection mode is on. Outside that mode a tap opens the
     * reminder in BirthdayCreateActivity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Birthinfo info = birthInfos.get(position);
        // A null entry ignores the tap in both modes.
        if (info != null && listAdapter.isEditMode()) {
            info.setChecked(!info.isChecked());
            listAdapter.notifyItemChanged(position);
        } else if (info != null) {
            BirthdayCreateActivity.start(this, info);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Edit mode is entered only when there is at least one row; otherwise the tap
                // changes nothing, though updateMenu still runs.
                if (birthInfos.size() > 0) {
                    listAdapter.setEditMode(true);
                }
                break;
            case R.id.action_cancel:
                // Leaving edit mode clears every check, so the next edit session starts with
                // nothing selected.
                for (int i = 0; i < birthInfos.size(); i++) {
                    Birthinfo e = birthInfos.get(i);
                    e.setChecked(false);
                }
                listAdapter.setEditMode(false);
                break;
        }
        // Runs for every item id, including unknown ones, and the click is always reported as
        // handled.
        updateMenu();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers the first display as well as returning from BirthdayCreateActivity
        // after an add or edit.
        pageIndex = 1;
        loadBirthdays(1);
    }

    @OnClick
    public void onViewClicked(View view) {
        // Routes the two buttons that BirthdayActivity_ViewBinding wires to this method.
        switch (view.getId()) {
            case R.id.btnCreate:
                BirthdayCreateActivity.start(this);
                break;
            case R.id.btnDeleTe:
                deleteSelected();
                break;
        }
    }

    /**
     * Deletion is keyed by each checked record's own id. With nothing checked only a toast shows
     * and no request is sent.
     */
    private void deleteSelected() {
        List<String> param = new ArrayList<>();
        for (int i = 0; i < birthInfos.size(); i++) {
            Birthinfo e = birthInfos.get(i);
            if (e.isChecked())
                param.add(e.getId());
        }
        if (param.size() > 0) {
            showProgress(true);
            CadreRepository.getInstance().deleteBirths(param)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int code, String msg, Object data) {
                            showProgress(false);
                            if (code == 1) {
                                // On success edit mode is left before the reload, and updateMenu
                                // swaps the delete button back to the create button.
                                listAdapter.setEditMode(false);
                                updateMenu();
                                pageIndex = 1;
                                loadBirthdays(1);
                                showMessage("删除成功");
                            } else {
                                // On failure edit mode and the checked rows stay as they are, so
                                // the user can retry.
                                showMessage(msg);
                            }
                        }
                    });

        } else {
            showToast("请选择要删除的记录");
        }
    }

    private void updateEmptyView() {
        // Sets the helper's empty view on the adapter, which shows it while the adapter has no
        // rows.
        if (listAdapter != null) listAdapter.setEmptyView(emptyViewProvider.getEmptyView());
    }

    private void updateMenu() {
        // findItem returns null for an item that is not in the menu, hence the guards below.
        MenuItem cancelItem = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editItem = getToolbar().getMenu().findItem(R.id.action_edit);

        if (cancelItem != null) cancelItem.setVisible(listAdapter.isEditMode());
        if (editItem != null) editItem.setVisible(!listAdapter.isEditMode());

        // In edit mode only the delete button shows; outside it only the create button.
        btnCreate.setVisibility(listAdapter.isEditMode() ? View.GONE : View.VISIBLE);
        btnDeleTe.setVisibility(listAdapter.isEditMode() ? View.VISIBLE : View.GONE);
    }

}
