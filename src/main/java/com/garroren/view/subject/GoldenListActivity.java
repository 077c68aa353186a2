/*
 * Shows a paged list of ModelGolden items for one theme, with pull-down refresh and pull-up
 * loading. goldens holds every loaded item and is handed to the adapter after each successful
 * response. pageIndex is the last page shown and is set from the response. Tapping a row opens
 * GoldenDetailActivity with that item's id. themeId and title come from the extras that start puts
 * in the intent.
 */
package com.garroren.view.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.TUser;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.resp.RespList;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.subject.adapter.GoldenAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class GoldenListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.list)
    RecyclerView mList;

    protected GoldenAdapter adapter;
    private EmptyViewHelper emptyViewHelper;

    /**
     * This list is both the adapter's data and the lookup for clicks, so row positions match its
     * indices.
     */
    protected List<ModelGolden> goldens = new ArrayList<>();
    /**
     * Starts at 0; initData sets it to 1, and after that it comes from each response.
     */
    private int pageIndex = 0;
    /**
     * Each request asks for 12 items.
     */
    private int pageSize = 12;
    private String themeId = "";
    private String title = "";

    public static void start(Context cxt,String themeId,String title){
        Intent intent = new Intent(cxt,GoldenListActivity.class);
        intent.putExtra("themeId",themeId);
        intent.putExtra("title",title);
        cxt.startActivity(intent);
    }

    private void updateEmptyView() {
        if(adapter != null) {
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults.
        themeId = intent.getStringExtra("themeId");
        title = intent.getStringExtra("title");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(title);
        setNavigationBack();

        emptyViewHelper = new EmptyViewHelper(this);
        mRefreshLayout.h(true);
        mRefreshLayout.a(new e_2() {
            // pull down: reload from the first page
            @Override
            public void b(j_2 refreshLayout) {
                // Back to the first page; the response then clears the list and resets the index.
                loadPage(1);
            }

            // pull up: load the next page
            @Override
            public void a(j_2 refreshLayout) {
                // The page number in the response replaces the index, so a failure leaves it.
                loadPage(pageIndex + 1);
            }
        });

        adapter = new GoldenAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this,LinearLayoutManager.VERTICAL,false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golden_list;
    }

    @Override
    public void initData() {
        // The first load always asks for page 1, so the response clears goldens.
        pageIndex = 1;
        loadPage(pageIndex);
    }

    protected void loadPage(int page){
        ApiClient.getInstance().getGoldenList(
                TUser.getInstance().getUser().getCompanyId(),
                themeId,page,pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelGolden>>() {
                    @Override
                    public void onResult(@NonNull int code, String message, RespList<ModelGolden> result) {
                        // The refresh or load-more indicator and the progress view are stopped
                        // before branching, so neither keeps spinning after a failure.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);

                        if(code == 1){
                            pageIndex = result.getPageIndex();
                            if(pageIndex == 1){
                                goldens.clear();
                            }
                            // An empty later page steps the index back, so the next pull-up asks
                            // for the same page again. Example: page 3 comes back empty, pageIndex
                            // becomes 2, and the next load requests page 3.
                            if(StringUtils.isEmpty(result.getData()) && pageIndex > 1){
                                -- pageIndex;
                            }else{
                                goldens.addAll(result.getData());
                            }
                            // The whole accumulated list is handed over each time, not just the
                            // new page.
                            adapter.replaceData(goldens);
                            // The empty view is attached again after every successful response.
                            updateEmptyView();
                        }else{
                            Timber.e(message);
                            showMessage(message);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes goldens directly, which works because the adapter was last given
        // this list; a null element opens nothing.
        ModelGolden golden = goldens.get(position);
        if(golden != null){
            GoldenDetailActivity.start(this,golden.getId());
        }
    }
}
