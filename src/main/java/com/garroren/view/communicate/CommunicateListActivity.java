/*
 * Lists exchange-info records for the current user's company, a page at a time, in a
 * pull-to-refresh list, and opens the detail screen for a tapped row. setupTransition wires the
 * refresh layout so that refresh reloads page 1 and load-more asks for the page after pageIndex;
 * initData starts with page 1. Every response goes through loadPage's handler, which keeps
 * pageIndex and exchangeList in step with the server and then rebinds the adapter to exchangeList.
 */
package com.garroren.view.communicate;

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
import com.garroren.data.callback.ResultObserver;
import com.garroren.account.CadreRepository;
import com.garroren.model.TUser;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.ExchangeInfo;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.communicate.adapter.CommunicateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class CommunicateListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    protected CommunicateAdapter adapter;
    private EmptyViewHelper emptyHelper;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommunicateListActivity.class));
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("情况交流");
        setNavigationBack();
        emptyHelper = new EmptyViewHelper(this);
        mRefreshLayout.h(true);
        mRefreshLayout.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                // Asks for the next page; the page number the server reports replaces the counter,
                // so a failed request leaves it as it was. An empty page is stepped back in the
                // response handler.
                loadPage(pageIndex + 1);
            }

            @Override
            public void b(j_2 refreshLayout) {
                // Refresh restarts at page 1. Old rows and the counter stay until the page-1
                // response clears them.
                loadPage(1);
            }
        });
        adapter = new CommunicateAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golden_list;
    }

    @Override
    public void initData() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    /**
     * Last page number the server reported back. It is 0 until the first successful response and
     * is the base for the next load-more request.
     */
    private int pageIndex = 0;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 20;
    /**
     * Rows gathered across every loaded page. It is also the list handed to the adapter, so
     * adapter positions index straight into it.
     */
    protected List<ExchangeInfo> exchangeList = new ArrayList<>();

    /**
     * Requests one page of the company's records. The response handler, not the caller, decides
     * whether the rows replace or extend exchangeList.
     */
    protected void loadPage(final int page) {
        CadreRepository.getInstance().fetchExchangePage(TUser.getInstance().getUser().getCompanyId(), page, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ExchangeInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<ExchangeInfo> data) {

                        // The refresh or load-more spinner and the progress indicator stop on
                        // every outcome, including errors.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);
                        if (code == 1) {
                            pageIndex = data.getPageIndex();
                            // Page 1 means a first load or a refresh, so earlier pages are dropped
                            // before the new rows are appended.
                            if (pageIndex == 1) {
                                exchangeList.clear();
                            }
                            // An empty page beyond the first steps the counter back. With pages 1
                            // and 2 loaded, load-more asks for 3 and the server answers page 3
                            // with no rows. pageIndex then goes from 3 back to 2, so the next
                            // load-more asks for 3 again. An empty first page still takes the else
                            // branch.
                            if (StringUtils.isEmpty(data.getData()) && pageIndex > 1) {
                                pageIndex--;
                            } else {
                                exchangeList.addAll(data.getData());
                            }

                            adapter.replaceData(exchangeList);
                            applyEmptyView();
                        } else {
                            Timber.e(msg);
                            showMessage(msg);
                        }
                    }
                });

    }

    /**
     * Attached after each successful load so that the helper's empty view shows whenever
     * exchangeList has no rows.
     */
    private void applyEmptyView() {
        if (adapter != null) {
            adapter.setEmptyView(emptyHelper.getEmptyView());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes exchangeList directly because the adapter was given that same list in
        // replaceData.
        ExchangeInfo exchangeInfo = exchangeList.get(position);
        if (exchangeInfo != null) {
            CommunicateDetailsActivity.launch(this, exchangeInfo.getId());
        }
    }

}
