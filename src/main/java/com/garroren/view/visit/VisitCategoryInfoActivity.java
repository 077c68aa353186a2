/*
 * Shows a paged list of visit records for one visit theme. The user can switch theme from a
 * dropdown, open or create a record, and delete checked records while in edit mode. The launch
 * extras give the first filter id and title, and every page request goes through loadVisits, whose
 * callback rewrites pageIndex and the shared visitList that the adapter displays. Picking a theme,
 * deleting and each onResume restart paging at 1; onResume also refetches the theme list that the
 * dropdown and its selection callback share. Edit mode is held by the adapter, and updateMenuState
 * mirrors it onto the toolbar items and the create and delete buttons.
 */
package com.garroren.view.visit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.utils.StringUtils;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.VisitInfo;
import com.garroren.model.staff.VisitThemeInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.visit.adapter.VisitInfoListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import e.l.b.f_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class VisitCategoryInfoActivity extends BaseActivity  implements BaseQuickAdapter.OnItemClickListener, Toolbar.OnMenuItemClickListener {
    /**
     * Starts the list with no extras, so categoryId is null and parseIntent falls back to its
     * default title.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VisitCategoryInfoActivity.class);
        context.startActivity(starter);
    }
    /**
     * themeId becomes categoryId, the filter sent with every page request, and themeName becomes
     * the screen title.
     */
    public static void start(Context context, String themeId, String themeName) {
        Intent starter = new Intent(context, VisitCategoryInfoActivity.class);
        starter.putExtra("id", themeId);
        starter.putExtra("title", themeName);
        context.startActivity(starter);
    }
    /**
     * Theme id sent with every page request; it starts from the "id" extra and is replaced when a
     * theme is picked from the dropdown.
     */
    private String categoryId;
    private String categoryTitle;
    @BindView(R.id.btnDropDown) LinearLayout btnDropDown;
    @BindView(R.id.departText) TextView departText;
    @BindView(R.id.btnCreate) Button btnCreate;
    @BindView(R.id.btnDeleTe) Button btnDeleTe;
    @BindView(R.id.list) RecyclerView mList;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;

    protected PopupVisitCategoryList themePopup;

    @BindView(R.id.split) View split;
    protected VisitInfoListAdapter adapter;
    protected List<VisitInfo> visitList = new ArrayList<>();
    /**
     * Name of the theme picked in the dropdown; while it is empty, screens opened from here get
     * categoryTitle as the theme name instead.
     */
    protected String selectedThemeName = "";
    protected EmptyViewHelper emptyViewHelper;
    /**
     * Themes from the last successful fetch; the dropdown callback indexes this same list by the
     * chosen position, so it must stay in the order handed to the popup.
     */
    protected List<VisitThemeInfo> themeList = new ArrayList<>();
    /**
     * 1-based index of the last page loaded, as reported by the server; pageSize is the row count
     * asked for in each request.
     */
    protected int pageIndex = 1;
    protected int pageSize = 20;
    @Override
    public void parseIntent(Intent intent) {
        categoryId = intent.getStringExtra("id");
        categoryTitle = intent.getStringExtra("title");
        // A missing or empty title extra falls back to a fixed default title.
        if (StringUtils.isEmpty(categoryTitle)) {
            categoryTitle = "走访慰问";
        }
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(categoryTitle);
        setNavigationBack();
        setMenu(R.menu.menu_cader_edit, this);

        emptyViewHelper = new EmptyViewHelper(this);

        adapter = new VisitInfoListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        ListDividerDecoration itemDecoration = new ListDividerDecoration(this, RecyclerView.VERTICAL, false);
        mList.addItemDecoration(itemDecoration);
        mList.setAdapter(adapter);
        // onItemClick reads visitList by the clicked position, so the adapter rows must stay in
        // visitList order.
        adapter.setOnItemClickListener(this);

        mRefreshLayout.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                // onResult overwrites pageIndex with the page index the server returns, so a
                // failed request leaves it.
                loadVisits(pageIndex + 1);
            }

            @Override
            public void b(j_2 refreshLayout) {
                // Reloads from the first page; loadVisits clears visitList when the server answers
                // with page 1.
                loadVisits(1);
            }
        });
        f_2.a builder = new f_2.a(this);
        builder.a(split);
        themePopup = (PopupVisitCategoryList) builder.a( new PopupVisitCategoryList(this));
        themePopup.setOnItemChooseListener(new PopupVisitCategoryList.OnItemChooseListener() {
            @Override
            public void onItemChoose(int position) {
                // position indexes themeList, the same list passed to the popup in loadThemes.
                VisitThemeInfo info = themeList.get(position);
                if (info != null) {
                    categoryId = info.getId();
                    selectedThemeName = info.getName();
                    departText.setText(selectedThemeName);
                    // Switching theme restarts paging, so the old theme's rows are cleared when
                    // page 1 arrives.
                    pageIndex = 1;
                    loadVisits(pageIndex);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_categore_info;
    }

    @Override
    public void initData() {
    }

    /**
     * Requests one page for the current categoryId, bound to the activity lifecycle. On success
     * the server's page index becomes pageIndex, page 1 empties visitList first, and the page's
     * rows are appended. On failure the message is logged and shown, and the list is left as it
     * was. In both cases the refresh indicator is stopped and the empty view is reapplied.
     */
    private void loadVisits( int page) {
        CadreRepository.getInstance()
                .fetchVisitPage(categoryId, page, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<VisitInfo>>() {
                    @Override
                    public void onResult(@NonNull int resultCode, String message, RespList<VisitInfo> result) {
                        // Runs on failure too, so the pull or load-more indicator never stays
                        // spinning.
                        finishRefreshing(mRefreshLayout);
                        if (resultCode == 1) {
                            pageIndex = result.getPageIndex();
                            if (pageIndex == 1) {
                                visitList.clear();
                            }
                            if (StringUtils.isEmpty(result.getData())) {
                                // Empty page: step back so the next load-more asks for it again
                                if (pageIndex > 1) {
                                    --pageIndex;
                                }
                            } else {
                                visitList.addAll(result.getData());
                            }

                            adapter.replaceData(visitList);
                        } else {
                            Timber.e(message);
                            showMessage(message);
                        }
                        updateEmptyView();
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In edit mode a tap flips the row's checked flag for deleteSelected; otherwise it opens
        // that record by id in VisitCreateActivity.
        VisitInfo visitInfo = visitList.get(position);
        if (visitInfo != null) {
            if (this.adapter.isEditMode()) {
                visitInfo.setChecked(!visitInfo.isChecked());
                this.adapter.notifyItemChanged(position);
            } else {
                VisitCreateActivity.start(this, categoryId, StringUtils.isNotEmpty(selectedThemeName) ? selectedThemeName : categoryTitle, visitInfo.getId());
            }
        }
    }

    /**
     * The generated view binding forwards clicks from all three buttons here.
     */
    @OnClick({R.id.btnCreate, R.id.btnDeleTe, R.id.btnDropDown,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCreate:
                // The create screen starts with categoryId as its theme id and shows the theme's name.
                VisitCreateActivity.start(this, categoryId, StringUtils.isNotEmpty(selectedThemeName) ? selectedThemeName : categoryTitle);
                break;
            case R.id.btnDeleTe:
                deleteSelected();
                break;

            case R.id.btnDropDown:
                showThemeDropDown();
                break;
        }
    }

    /**
     * Collects the ids of checked rows in visitList; when none are checked it only shows a prompt
     * and sends nothing.
     */
    private void deleteSelected() {
        List<String> idList = new ArrayList<>();
        for (int i = 0; i < visitList.size(); i++) {
            VisitInfo info = visitList.get(i);
            if(info.isChecked()) {
                idList.add(info.getId());
            }
        }
        if (idList.size() > 0) {
            showProgress(true);
            CadreRepository.getInstance()
                    .deleteVisits(idList)
                    .compose(bindToLifecycle())
                    .subscribe(new ResultObserver<Object>() {
                        @Override
                        public void onResult(@NonNull int resultCode, String message, Object result) {
                            showProgress(false);
                            // On success, edit mode ends, the toolbar and buttons follow, paging
                            // restarts at 1, and the server message is replaced by a fixed success
                            // text; on failure the server's message is shown as it is.
                            if (resultCode == 1) {
                                adapter.setEditMode(false);
                                updateMenuState();
                                pageIndex = 1;
                                loadVisits(pageIndex);
                                message = "删除成功";
                            }
                            showMessage(message);
                        }
                    });
        } else {
            showToast("请选择要删除的记录");
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Edit mode is entered only when there are rows to check.
                if(visitList.size() > 0) {
                    adapter.setEditMode(true);
                }
                break;
            case R.id.action_cancel:
                // Clears every check so that a later edit session starts with nothing selected.
                for (int i = 0; i < visitList.size(); i++) {
                    visitList.get(i).setChecked(false);
                }
                adapter.setEditMode(false);
                break;
        }
        // Runs for every item; returning true marks the click as handled.
        updateMenuState();
        return true;
    }

    /**
     * The toolbar items are looked up each time and may be absent, hence the null checks. Create
     * is shown outside edit mode, and delete only inside it.
     */
    private void updateMenuState() {

        MenuItem cancelItem = getToolbar().getMenu().findItem(R.id.action_cancel);
        MenuItem editItem = getToolbar().getMenu().findItem(R.id.action_edit);
        if (cancelItem != null) {
            cancelItem.setVisible(adapter.isEditMode());
        }
        if (editItem != null) {
            editItem.setVisible(!adapter.isEditMode());
        }
        btnCreate.setVisibility(adapter.isEditMode() ? View.GONE : View.VISIBLE);
        btnDeleTe.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
    }

    /**
     * Refills themeList in place and passes it to the dropdown popup; a failure is logged and
     * shown, and the previous themes are kept.
     */
    private void loadThemes() {
        CadreRepository.getInstance()
                .fetchVisitThemes()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<VisitThemeInfo>>() {
                    @Override
                    public void onResult(@NonNull int resultCode, String message, List<VisitThemeInfo> result) {
                        if (resultCode == 1) {
                            themeList.clear();
                            themeList.addAll(result);
                            themePopup.setModelList(themeList);
                        } else {
                            Timber.e(message);
                            showMessage(message);
                        }
                        updateEmptyView();
                    }
                });
    }

    private void updateEmptyView() {
        // adapter is null until setupTransition has run.
        if (adapter != null) {
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }
    private void showThemeDropDown(){
        themePopup.u();
    }
    /**
     * Runs on every return to this screen, so records added, changed or deleted elsewhere show up;
     * themes are refetched and paging restarts at 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadThemes();
        pageIndex = 1;
        loadVisits(pageIndex);
    }
}
