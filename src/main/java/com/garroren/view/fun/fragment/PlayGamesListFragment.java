/*
 * Shows games as a paged three-column grid loaded from ApiClient, and opens a tapped game's link
 * in WebViewActivity. The games list is the only data store: each reply adds to it or clears it,
 * the adapter is given it again after each reply, and onItemClick reads from it by position.
 * pageIndex holds the last page the grid shows. initData asks for the first page, and the two
 * SmartRefreshLayout callbacks either ask for the next page or start again from page 1. Replies
 * are handled by loadGames, which reads the adapter and empty-view helper built in
 * setupTransition.
 */
package com.garroren.view.fun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.garroren.component.GridSpacingDecoration;
import com.garroren.component.VRecyclerView;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelGame;
import com.garroren.model.resp.RespList;
import com.garroren.utils.DensityUtil;
import com.garroren.utils.StringUtils;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.fun.adapter.GameAdapter;
import com.garroren.view.webview.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * 游戏列表
 */
public class PlayGamesListFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.list)
    VRecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    protected EmptyViewHelper emptyViewHelper;
    protected GameAdapter adapter;

    /**
     * Backing list for the grid; row positions in onItemClick line up with indexes here because
     * the adapter is always given this list.
     */
    protected List<ModelGame> games = new ArrayList<>();
    /**
     * Starts at 0 so that initData's ++pageIndex asks for page 1.
     */
    protected int pageIndex = 0;
    /**
     * 24 items per request, which fills eight full rows of the three-column grid.
     */
    protected int pageSize = 24;

    public static PlayGamesListFragment newInstance() {
        PlayGamesListFragment fragment = new PlayGamesListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        emptyViewHelper = new EmptyViewHelper(getActivity());

        mRefreshLayout.h(true);
        mRefreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j_2 refreshLayout) {
                // pageIndex is advanced before the request. If that page comes back empty or
                // fails, onResult steps it back, so the next attempt asks for the same page again.
                loadGames(++pageIndex);
            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                // Page 1 is asked for again; its reply clears games before adding, so the grid is
                // replaced rather than extended.
                pageIndex = 1;
                loadGames(pageIndex);
            }
        });

        adapter = new GameAdapter();
        // The column count here and the span passed to GridSpacingDecoration are both 3, so
        // changing one means changing the other.
        mList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mList.addItemDecoration(
                new GridSpacingDecoration(3, DensityUtil.dpToPx(12.0F), true));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Gives the adapter the list, still empty, before the first reply arrives.
        adapter.replaceData(games);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_games_list;
    }


    /**
     * The parameter hides the pageIndex field. The success path takes the page number from the
     * reply, and the failure path uses the requested number. Example: the field is 2 and page 3 is
     * requested. If it fails, the field is set to 2. If it comes back empty, the field is set to 3
     * and then decremented to 2.
     */
    protected void loadGames(int pageIndex) {
        ApiClient.getInstance().fetchGames(pageIndex, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelGame>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<ModelGame> data) {
                        // Runs on both success and failure, so the refresh or load-more spinner
                        // always stops.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);
                        if (code == 1) {
                            // The page number comes from the server's reply, not from the value
                            // that was requested.
                            PlayGamesListFragment.this.pageIndex = data.getPageIndex();
                            if (PlayGamesListFragment.this.pageIndex == 1) {
                                games.clear();
                            }
                            // An empty page after page 1 means there are no more items, so the
                            // counter steps back. On page 1 the list was already cleared above, so
                            // the grid ends up empty.
                            if (StringUtils.isEmpty(data.getData())) {
                                if (PlayGamesListFragment.this.pageIndex > 1)
                                    PlayGamesListFragment.this.pageIndex--;
                                else if (data.getData() != null)
                                    games.addAll(data.getData());
                            } else {
                                games.addAll(data.getData());
                            }

                            // Redraws the grid from the whole accumulated list.
                            adapter.replaceData(games);
                        } else {
                            // The page asked for did not arrive, so the counter goes back to the
                            // one before it.
                            PlayGamesListFragment.this.pageIndex = pageIndex - 1;
                            Timber.e(msg);
                        }
                        // Runs on every reply, so the empty view is in place whenever the list has
                        // no rows.
                        refreshEmptyView();
                    }
                });
    }

    @Override
    public void initData() {
        loadGames(++pageIndex);
    }

    /**
     * Does nothing until setupTransition has created the adapter.
     */
    protected void refreshEmptyView() {
        if (adapter == null) {
            return;
        }

        adapter.setEmptyView(emptyViewHelper.getEmptyView());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the fragment's own list rather than the adapter argument; the two hold the same
        // rows.
        ModelGame game = games.get(position);

        // A game without a link shows a toast instead of opening an empty page.
        if (game != null && StringUtils.isNotEmpty(game.getLinkUrl())) {
            WebViewActivity.start(getActivity(), game.getName(), game.getLinkUrl());
        } else {
            showToast("无法打开，请联系管理员");
        }
    }
}
