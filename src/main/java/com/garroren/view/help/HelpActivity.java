/*
 * Lists help records from CadreRepository page by page, with next-page and refresh-from-start
 * loading. The list also has an edit mode in which tapping a row checks it and the delete button
 * removes all checked records. The edit-mode flag is kept in the adapter, and updateMenuState
 * copies it onto the toolbar items and the two buttons. helpInfos is shared by the adapter, row
 * taps, the delete step and the cancel action. initData loads nothing; instead onResume loads page
 * 1 each time the screen returns, so changes made in HelpCreateActivity show up.
 */
package com.garroren.view.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.HelpInfo;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.help.adapter.HelpInfoListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class HelpActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.btnCreate)
    Button btnCreate;
    @BindView(R.id.btnDeleTe)
    Button btnDeleTe;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    protected EmptyViewHelper emptyViewHelper;
    protected HelpInfoListAdapter adapter;
    protected List<HelpInfo> helpInfos = new ArrayList<>();
    /**
     * Only changed by replies and by the resets to 1; requests for the next page read it but do
     * not change it.
     */
    protected int pageIndex = 1;
    /**
     * 20 records per request.
     */
    protected int pageSize = 20;


    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }




    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("特困帮扶");
        setNavigationBack();
        hideTitleDivider();
        // The edit and cancel items come from this menu; updateMenuState finds them through the
        // toolbar and skips any that are missing.
        setMenu(R.menu.menu_cader_edit, this);

        emptyViewHelper = new EmptyViewHelper(this);

        adapter = new HelpInfoListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayout.VERTICAL, false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        mRefreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j_2 refreshLayout) {
                // onResult takes the page number from the reply, so a failure leaves pageIndex. If
                // that page comes back empty, onResult steps it back so it can be asked for again.
                loadHelpList(pageIndex + 1);
            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                // Page 1 is always requested here; its reply clears helpInfos before adding.
                loadHelpList(1);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    /**
     * The parameter hides the pageIndex field; only a successful reply sets the field. Example:
     * the field is 3 and page 4 is requested. An empty reply sets the field to 4 and then back to
     * 3. A failed reply leaves it at 3.
     */
    private void loadHelpList(int pageIndex) {
        CadreRepository.getInstance()
                .fetchHelpPage(pageIndex, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<HelpInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<HelpInfo> data) {
                        // Stops the refresh or load-more spinner whether the request succeeded or
                        // not.
                        finishRefreshing(mRefreshLayout);
                        if (code == 1) {
                            HelpActivity.this.pageIndex = data.getPageIndex();
                            if (HelpActivity.this.pageIndex == 1) {
                                helpInfos.clear();
                            }
                            // If page 1 comes back empty, the list was just cleared, so it stays
                            // empty and the empty view is shown.
                            if (StringUtils.isEmpty(data.getData())) {
                                if (HelpActivity.this.pageIndex > 1)
                                    HelpActivity.this.pageIndex--;
                            } else {
                                helpInfos.addAll(data.getData());
                            }

                            // Rebinds the adapter to the whole accumulated list after every
                            // successful reply.
                            adapter.replaceData(helpInfos);
                        } else {
                            // On failure, the list and the page counter stay as they were, and the
                            // server's message is shown.
                            Timber.e(msg);
                            showMessage(msg);
                        }

                        refreshEmptyView();
                    }
                });
    }


    /**
     * Collects the ids of checked rows in list order. If none are checked, only a toast is shown
     * and no request is sent.
     */
    private void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < helpInfos.size(); i++) {
            HelpInfo helpInfo = helpInfos.get(i);
            if (helpInfo.isChecked())
                ids.add(helpInfo.getId());
        }

        if (ids.size() > 0) {
            showProgress(true);
            CadreRepository.getInstance()
                    .deleteHelps(ids)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int code, String msg, Object data) {
                            showProgress(false);

                            String message = msg;
                            // On success, edit mode ends, the toolbar and buttons go back to
                            // normal, and page 1 is reloaded so the deleted rows disappear. On
                            // failure, the server's message is shown and the checks are kept.
                            if (code == 1) {
                                message = "删除成功";

                                adapter.setEditMode(false);
                                updateMenuState();

                                pageIndex = 1;
                                loadHelpList(pageIndex);
                            }

                            showMessage(message);
                        }
                    });
        } else {
            showToast("请选择要删除的记录");
        }
    }


    private void refreshEmptyView() {
        if (adapter == null) {
            return;
        }

        adapter.setEmptyView(emptyViewHelper.getEmptyView());
    }

    /**
     * In edit mode, cancel and delete are visible and edit and create are hidden. Outside edit
     * mode it is the other way round.
     */
    private void updateMenuState() {
        MenuItem cancelItem = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editItem = getToolbar().getMenu().findItem(R.id.action_edit);

        if (cancelItem != null)
            cancelItem.setVisible(adapter.isEditMode());
        if (editItem != null)
            editItem.setVisible(!adapter.isEditMode());

        btnCreate.setVisibility(adapter.isEditMode() ? View.GONE : View.VISIBLE);
        btnDeleTe.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void initData() {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes helpInfos, the same list that was last given to the adapter.
        HelpInfo item = helpInfos.get(position);

        if (item != null) {
            // In edit mode a tap only toggles the check, and notifyItemChanged redraws just that
            // row. Outside edit mode the tap opens the record for editing.
            if (this.adapter.isEditMode()) {
                item.setChecked(!item.isChecked());
                this.adapter.notifyItemChanged(position);
            } else {
                HelpCreateActivity.startForEdit(this, item.getId());
            }
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Edit mode is only entered when there are rows. With no rows, the tap just
                // refreshes the menu state.
                if (helpInfos.size() > 0) {
                    adapter.setEditMode(true);
                }
                break;

            case R.id.action_cancel:
                // Clears every check so the next edit session starts with nothing selected.
                for (int i = 0; i < helpInfos.size(); i++) {

                    HelpInfo helpInfo = helpInfos.get(i);
                    helpInfo.setChecked(false);
                }
                adapter.setEditMode(false);
                break;
        }

        // Runs after every menu item, handled or not, so the toolbar and buttons always match the
        // adapter's mode.
        updateMenuState();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including the first one, because initData loads
        // nothing.
        pageIndex = 1;
        loadHelpList(pageIndex);
    }


    /**
     * Create opens a blank form; delete removes the checked rows.
     */
    @OnClick({R.id.btnCreate, R.id.btnDeleTe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                HelpCreateActivity.start(this);
                break;

            case R.id.btnDeleTe:
                deleteSelected();
                break;
        }
    }
}
