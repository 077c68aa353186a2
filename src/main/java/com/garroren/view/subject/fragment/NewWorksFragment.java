/*
 * Shows a paged works list in the order chosen by the sortType argument. loadPage fetches one page
 * of twelve. The page index in the response decides whether the list is cleared (page 1) and which
 * page the next load-more asks for. works is the one list the adapter is refilled from, so pages
 * accumulate in it. Every answer, success or failure, first finishes the refresh layout's current
 * action.
 */
package com.garroren.view.subject.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.common.client.ApiClient;
import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.resp.RespList;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.subject.adapter.GoldenAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Works, paged: sortType 0 the newest first (新品展播), 1 the most viewed first (人气排行). Page 1 is
 * loaded again whenever the tab comes back, so a work just published shows.
 */
public class NewWorksFragment extends BaseFragment {

    private int sortType;
    /**
     * The last page that returned rows; a load-more asks for pageIndex + 1. For example, with
     * pages 1 and 2 loaded (24 rows, pageIndex 2), a load-more asks for page 3; five rows back
     * make 29 rows and pageIndex 3.
     */
    private int pageIndex = 1;
    private final int pageSize = 12;
    private final List<ModelGolden> works = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private GoldenAdapter adapter;

    public static NewWorksFragment newInstance(int sortType) {
        NewWorksFragment fragment = new NewWorksFragment();
        Bundle args = new Bundle();
        args.putInt("sortType", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    public void parseIntent(Intent intent) {
        // Reads the fragment arguments, not the intent. Missing arguments fall back to 0, the
        // newest-first order.
        sortType = getArguments() == null ? 0 : getArguments().getInt("sortType");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        RecyclerView list = contentView.findViewById(R.id.list);
        refreshLayout.h(true);
        refreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j_2 layout) {
                // a asks for the page after the last one that returned rows.
                loadPage(pageIndex + 1);
            }

            @Override
            public void b(@NonNull j_2 layout) {
                // b starts again from page 1.
                loadPage(1);
            }
        });
        adapter = new GoldenAdapter();
        adapter.setEmptyView(new EmptyViewHelper(getActivity()).getEmptyView());
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData is empty, so the first resume does the initial load. Every later resume
        // replaces the list with page 1, which also sets pageIndex back to 1 when page 1 has rows.
        loadPage(1);
    }

    private void loadPage(int page) {
        ApiClient.getInstance().getWorksList(sortType, page, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelGolden>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<ModelGolden> data) {
                        // Runs before the code check, so even a failed load ends the layout's
                        // current refresh or load-more.
                        finishRefreshing(refreshLayout);
                        if (code != 1) {
                            showMessage(msg);
                            return;
                        }
                        // Clearing depends on the page the server reports, not the page asked for.
                        // A refresh answered with page 1 drops all old rows even when it brings
                        // none, and the empty view then shows.
                        if (data.getPageIndex() == 1) {
                            works.clear();
                        }
                        // an empty later page keeps the index, so the next pull up asks for it again
                        if (StringUtils.isNotEmpty(data.getData())) {
                            pageIndex = data.getPageIndex();
                            works.addAll(data.getData());
                        }
                        // Hands over the same accumulated list each time, so the adapter shows
                        // every page gathered so far.
                        adapter.replaceData(works);
                    }
                });
    }
}
