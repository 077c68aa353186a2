/*
 * Lists the follows returned by the server page by page. Records chosen on a multi-select list
 * screen can be added, and records checked in an edit mode can be deleted. cadreList is the shared
 * state: loadPage fills it from replies, listAdapter is refilled from it, and onItemClick,
 * deleteSelected and the cancel action read or change its check flags by position. onResume, both
 * refresh callbacks and every successful add or delete go through loadPage. Edit mode lives in
 * listAdapter, and updateActionButtons must run after each change to it so the toolbar items and
 * bottom buttons match.
 */
package com.garroren.view.follow;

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

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.utils.StringUtils;
import com.garroren.model.entity.ModelCadre;
import com.garroren.model.entity.ModelCadreDetails;
import com.garroren.model.event.MessageEvent;
import com.garroren.model.resp.RespList;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.comrade.CadreInfoActivity;
import com.garroren.view.comrade.CadreListActivity;
import com.garroren.view.comrade.PageType;
import com.garroren.view.follow.adapter.FollowListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.log.Logger;

public class FollowActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Shown only outside edit mode, by updateActionButtons; a click goes to onViewClicked.
     */
    @BindView(R.id.btnCreate)
    Button btnCreate;

    /**
     * Shown only in edit mode; a click runs deleteSelected.
     */
    @BindView(R.id.btnDeleTe)
    Button btnDeleTe;

    /**
     * Starts the screen with no extras, which matches parseIntent reading nothing.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, FollowActivity.class);
        context.startActivity(intent);
    }

    /**
     * Its edit mode decides whether a row tap toggles that row's check flag or opens the detail
     * screen.
     */
    protected FollowListAdapter listAdapter;

    protected EmptyViewHelper emptyViewFactory;

    /**
     * Row positions match indexes here, because the adapter is refilled from this list after every
     * successful load.
     */
    protected List<ModelCadreDetails> cadreList = new ArrayList<>();

    // 当前页数
    protected int pageIndex = 0;
    // 页大小
    protected int pageSize = 20;

    @Override
    public void parseIntent(Intent intent) {

    }

    /**
     * Configures the toolbar, event subscription, list and the two refresh callbacks; no data is
     * requested here, the first load comes from onResume.
     */
    @Override
    public void setupTransition(Bundle savedInstanceState) {

        initViews();

        setTitle("特别关注");
        setNavigationBack();
        hideTitleDivider();

        // Needed before onCreateMessevent can receive the selection from the add screen.
        registerEventBus();

        // Menu clicks come to onMenuItemClick through this activity.
        setMenu(R.menu.menu_cader_edit, this);

        emptyViewFactory = new EmptyViewHelper(this);

        listAdapter = new FollowListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(this);

        // Of the two callbacks, a asks for the page after pageIndex and b starts over at page 1.
        mRefreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j_2 refreshLayout) {
                // The next page is asked for. onResult then replaces the page number with the page
                // the server reports and steps back one if that page is empty. At page 3 with no
                // more data, this asks for 4, gets nothing and returns to 3. A failure leaves it.
                loadPage(pageIndex + 1);
            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                // onResult clears cadreList when the reply is for page 1, so this replaces the
                // list rather than appending to it.
                loadPage(1);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void initData() {

    }

    /**
     * Receives the selection posted by the multi-select list opened from btnCreate. The
     * subscription is made by registerEventBus in setupTransition. Only this one event type is handled.
     * Its data must be a List<ModelCadre>, since the cast is unchecked.
     */
    @Subscribe
    public void onCreateMessevent(MessageEvent event) {

        switch (event.getType()) {
            case "EVENT_MESSAGE_CADRE_MULTIPLE_SELECTED":

                List<ModelCadre> cadres = (List<ModelCadre>) event.getData();
                addFollows(cadres);

                break;
        }

    }

    /**
     * position indexes cadreList. In edit mode the tap flips that row's check flag and redraws
     * only that row; otherwise it opens the detail screen for the row's id. A null entry is
     * ignored.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ModelCadreDetails cadre = cadreList.get(position);
        if (cadre != null) {
            if (listAdapter.isEditMode()) {
                cadre.setCheck(!cadre.isCheck());
                listAdapter.notifyItemChanged(position);
            } else {
                CadreInfoActivity.launch(this, cadre.getId());
            }

        }

    }

    /**
     * Edit mode is entered only when the list has rows, so an empty list never shows the delete
     * button. Cancel clears every check flag before leaving edit mode, so a later deleteSelected
     * cannot pick up checks from an abandoned session. updateActionButtons runs for any item, and
     * returning true marks the click handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_edit: // 编辑
                if (cadreList.size() > 0) {
                    listAdapter.setEditMode(true);
                }
                break;

            case R.id.action_cancel: // 取消
                for (int i = 0; i < cadreList.size(); i++) {
                    cadreList.get(i).setCheck(false);
                }
                listAdapter.setEditMode(false);
                break;

        }

        updateActionButtons();
        return true;
    }

    @OnClick({R.id.btnCreate, R.id.btnDeleTe})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btnCreate:
                // Opens the list screen in multi-select mode with the title 新增特别关注 (add special
                // follows); the choice comes back through onCreateMessevent.
                CadreListActivity.startWithMode(this, PageType.TYPE_MULTIPLE, "新增特别关注");
                break;

            case R.id.btnDeleTe:

                deleteSelected();

                break;

        }
    }

    /**
     * Reloads page 1 each time the screen comes back, so returning from the detail or selection
     * screen shows the current follows.
     */
    @Override
    protected void onResume() {

        super.onResume();

        loadPage(1);

    }

    /**
     * The parameter shadows the pageIndex field, so the callback writes the field through
     * FollowActivity.this. The request is composed with bindToLifecycle, tying it to this
     * activity's lifecycle.
     */
    private void loadPage(int pageIndex) {

        CadreRepository.getInstance()
                .fetchFollows(pageIndex, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelCadreDetails>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<ModelCadreDetails> payload) {

                        // Called before the code check so the refresh layout stops on failure too.
                        finishRefreshing(mRefreshLayout);

                        if (code == 1) {

                            // The field takes the page number the reply reports, not the one that
                            // was asked for.
                            FollowActivity.this.pageIndex = payload.getPageIndex();
                            // A page-1 reply replaces the list; any other page appends. For
                            // example, a refresh gets page 1 with 20 rows, so the list is cleared
                            // and holds those 20; page 2 with 5 rows then makes 25.
                            if (FollowActivity.this.pageIndex == 1) {
                                cadreList.clear();
                            }

                            if (StringUtils.isEmpty(payload.getData())) {
                                if (FollowActivity.this.pageIndex > 1) {
                                    FollowActivity.this.pageIndex--;
                                }
                            } else {
                                cadreList.addAll(payload.getData());
                            }

                            // The adapter is refilled from the whole cadreList every time.
                            listAdapter.replaceData(cadreList);

                        } else {
                            // On failure the list and pageIndex are left unchanged.
                            Logger.error(msg);
                            showMessage(msg);
                        }

                        // Runs on success and failure alike.
                        refreshEmptyView();
                    }
                });

    }

    /**
     * Collects the ids of checked rows. With none, it only shows 请选择要删除的记录 (please select the
     * records to delete) and sends nothing. On success it leaves edit mode, syncs the buttons and
     * reloads page 1; on failure edit mode and the checks stay as they were.
     */
    private void deleteSelected() {

        // check selected
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < cadreList.size(); i++) {
            ModelCadreDetails cadre = cadreList.get(i);
            if (cadre.isCheck()) {
                ids.add(cadre.getId());
            }
        }

        if (ids.size() > 0) {

            // Hidden again as the first step of the callback, for both outcomes.
            showProgress(true);

            CadreRepository.getInstance()
                    .deleteFollows(ids)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int code, String msg, Object data) {

                            showProgress(false);
                            if (code == 1) {

                                listAdapter.setEditMode(false);
                                updateActionButtons();

                                loadPage(1);

                                showToast("删除成功");

                            } else {
                                showMessage(msg);
                            }
                        }
                    });
        } else {

            showToast("请选择要删除的记录");

        }
    }

    /**
     * Sends the getCadreId value of each selected item; an empty selection does nothing. Success
     * leaves edit mode and reloads page 1, as in deleteSelected.
     */
    private void addFollows(List<ModelCadre> cadres) {

        if (StringUtils.isNotEmpty(cadres)) {

            List<String> ids = new ArrayList<>();
            for (int i = 0; i < cadres.size(); i++) {
                ids.add(cadres.get(i).getCadreId());
            }

            if (ids.size() > 0) {

                showProgress(true);

                CadreRepository.getInstance()
                        .addFollows(ids)
                        .compose(bindToLifecycle())
                        .subscribe(new ResultObserver<Object>() {
                            @Override
                            public void onResult(@NonNull int code, String msg, Object data) {

                                showProgress(false);
                                if (code == 1) {

                                    listAdapter.setEditMode(false);
                                    updateActionButtons();

                                    loadPage(1);

                                    showToast("添加成功");

                                } else {
                                    showMessage(msg);
                                }
                            }
                        });
            } else {

                showToast("请选择要关注的老同志");

            }

        }

    }

    /**
     * Hands the adapter the view made by emptyViewFactory after each load attempt.
     */
    private void refreshEmptyView() {
        if (listAdapter != null) {
            listAdapter.setEmptyView(this.emptyViewFactory.getEmptyView());
        }
    }

    /**
     * Keeps exactly one of cancel or edit visible and exactly one of btnCreate or btnDeleTe, all
     * from the adapter's edit mode. In edit mode cancel and btnDeleTe show while edit and
     * btnCreate are gone. A menu item that is not found is skipped.
     */
    private void updateActionButtons() {
        MenuItem cancelMenu = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editMenu = getToolbar().getMenu().findItem(R.id.action_edit);
        if (cancelMenu != null) {
            cancelMenu.setVisible(listAdapter.isEditMode());
        }
        if (editMenu != null) {
            editMenu.setVisible(!listAdapter.isEditMode());
        }
        btnCreate.setVisibility(listAdapter.isEditMode() ? View.GONE : View.VISIBLE);
        btnDeleTe.setVisibility(listAdapter.isEditMode() ? View.VISIBLE : View.GONE);
    }

}
