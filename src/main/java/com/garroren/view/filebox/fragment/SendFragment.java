/*
 * Lists the files that fetchFilePageByCompany returns for the current user's company in a paged,
 * pull-to-refresh list with a delete button on each row. loadFiles merges each page into files,
 * the list behind the adapter, and keeps pageIndex at the last page the server reported. A delete
 * tap calls the server and, on success, reloads from page 1. onResume and setUserVisibleHint
 * reload page 1 only while the fragment is visible.
 */
package com.garroren.view.filebox.fragment;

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
import com.garroren.utils.StringUtils;
import com.garroren.model.TUser;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.FileInfo;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.filebox.adapter.FileSendListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class SendFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    protected FileSendListAdapter adapter;
    protected EmptyViewHelper emptyViewHelper;

    /**
     * Last page index the server reported; 0 before any page arrives.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Rows shown by the adapter; delete positions index straight into this list.
     */
    private List<FileInfo> files = new ArrayList<>();


    public static SendFragment newInstance() {
        SendFragment fragment = new SendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Shares the fragment_file_reciver layout, which must hold the list and refreshLayout ids
        // that SendFragment_ViewBinding requires.
        return R.layout.fragment_file_reciver;
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        emptyViewHelper = new EmptyViewHelper(getActivity());
        adapter = new FileSendListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.addItemDecoration(new ListDividerDecoration(getActivity(), 1, false));
        mList.setAdapter(adapter);
        // Child clicks, not row clicks: only views that FileSendListAdapter registers, here
        // deleteView, report taps.
        adapter.setOnItemChildClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull j_2 refreshlayout) {
                // Pull-down always asks for page 1, and a page-1 reply replaces files.
                loadFiles(1);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull j_2 refreshlayout) {
                // The next page is asked for, and pageIndex moves to it only once it arrives;
                // loadFiles steps it back if that page comes back empty.
                loadFiles(pageIndex + 1);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseIntent(Intent intent) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on any other registered child view are ignored.
        if (view.getId() == R.id.deleteView) {
            FileInfo info = files.get(position);
            deleteFile(info);
        }
    }

    /**
     * Deletes by id. Success shows a toast and reloads from page 1, which drops any deeper pages
     * loaded so far; failure shows the server message.
     */
    private void deleteFile(FileInfo info) {
        showProgress(true);
        CadreRepository.getInstance().deleteFile(info.getId())
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, Object model) {
                        showProgress(false);
                        if (code == 1) {
                            showToast("删除成功");
                            loadFiles(1);
                        } else {
                            showMessage(msg);
                        }
                    }
                });
    }

    /**
     * Same paging rules as ReciverFragment.loadFiles: the field takes the page index from the
     * reply, page 1 replaces the list, and an empty later page steps pageIndex back. For example,
     * after page 2, an empty page 3 leaves pageIndex at 2.
     */
    private void loadFiles(int pageIndex) {
        CadreRepository.getInstance().fetchFilePageByCompany(TUser.getInstance().getUser().getCompanyId(), pageIndex, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<FileInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<FileInfo> model) {
                        // Indicators stop on every reply, whether it succeeded or not.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);
                        if (code == 1) {
                            SendFragment.this.pageIndex = model.getPageIndex();
                            if (SendFragment.this.pageIndex == 1) {
                                files.clear();
                            }
                            if (StringUtils.isEmpty(model.getData()) && SendFragment.this.pageIndex > 1) {
                                SendFragment.this.pageIndex = SendFragment.this.pageIndex - 1;
                            } else if (model.getData() != null) {
                                files.addAll(model.getData());
                            }
                            adapter.replaceData(files);
                        } else {
                            // On a failed reply, files and pageIndex stay unchanged.
                            Timber.e(msg);
                        }
                        updateEmptyView();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only while the visible hint is set, so a fragment resumed off screen stays idle.
        if (getUserVisibleHint()) {
            loadFiles(1);
        }
    }

    /**
     * 可见时重新加载，不可见时暂停
     *
     * @param isVisibleToUser Fragment是否是可见的
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isResumed check keeps an early hint from loading; the later onResume sees the hint
        // and loads instead.
        if (isVisibleToUser && isResumed() && isAdded()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    private void updateEmptyView() {
        if (adapter != null) {
            // Set on every reply; the adapter shows it only while it has no rows, and the null
            // check covers calls made before setupTransition.
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

}
