/*
 * Lists the files that fetchFilePage returns for the current user's company in a paged,
 * pull-to-refresh list, and lets the user download or open each one. loadFiles merges each page
 * into files, the list behind the adapter, and keeps pageIndex at the last page the server
 * reported. A tap on a row downloads the file through OssTransfer into the storage directory or,
 * once the file is marked downloaded, opens the local copy. After a successful download,
 * markDownloaded reports it and flips the mark. Page 1 is reloaded only while the fragment is
 * visible.
 */
package com.garroren.view.filebox.fragment;

import android.content.DialogInterface;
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
import com.garroren.utils.DialogUtil;
import com.garroren.utils.FileUtils;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.IntentUtils;
import com.garroren.utils.StorageUtils;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.model.TUser;
import com.garroren.model.resp.RespList;
import com.garroren.model.staff.FileInfo;
import com.garroren.oss.DownloadRequest;
import com.garroren.oss.OssTransfer;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.filebox.adapter.FileReciverListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

/**
 * 收件箱
 */
public class ReciverFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    protected FileReciverListAdapter adapter;
    protected EmptyViewHelper emptyViewHelper;

    /**
     * Last page index the server reported; 0 until the first page arrives.
     */
    private int pageIndex = 0;
    private int pageSize = 20;
    /**
     * Rows shown by the adapter; click positions index straight into this list, in the order last
     * given to replaceData.
     */
    private List<FileInfo> files = new ArrayList<>();


    public static ReciverFragment newInstance() {
        ReciverFragment fragment = new ReciverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_file_reciver;
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        emptyViewHelper = new EmptyViewHelper(getActivity());
        adapter = new FileReciverListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.addItemDecoration(new ListDividerDecoration(getActivity(), 1, false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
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

    /**
     * Marked rows open the local copy if it exists, or ask whether to download it again; unmarked
     * rows start a download at once.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileInfo info = files.get(position);
        if (info.isDownLoadMark()) {
            // The local path is the URL's file name in the storage directory, or the title, a dot
            // and the URL's extension when a title exists and that path stays inside the
            // directory. For example, title Report and a URL ending a1.pdf give <dir>/Report.pdf.
            // downloadFile uses the same rule, so the file is looked for where it was written.
            String fileType = FileUtils.getFileExtension(info.getFileUrl());
            String fileName = FileUtils.getFileName(info.getFileUrl());
            String filePath = StorageUtils.getStorageDir() + "/" + fileName;
            if (StringUtils.isNotEmpty(info.getTitle())) {
                String titledPath = StorageUtils.getStorageDir() + "/" + info.getTitle() + "." + fileType;
                if (isInStorageDir(titledPath)) {
                    filePath = titledPath;
                }
            }
            File file = new File(filePath);
            if (!file.exists()) {
                // Only the positive button starts a download; dismissing keeps the mark, so the
                // next tap asks again.
                DialogUtil.showConfirmDialog(getActivity(), "", "该文件不存在是否需要重新下载?", "确定", (dialog, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        downloadFile(position);
                    }
                });
                return;
            } else {
                try {
                    // A null intent does nothing; any exception, such as no app for the file type,
                    // ends in a toast.
                    Intent file_intent = IntentUtils.getOpenFileIntent(filePath);
                    if (file_intent != null) {
                        startActivity(file_intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("无法打开该文件");
                }
            }
        } else {
            downloadFile(position);
        }
    }

    /**
     * Downloads the file at position through OssTransfer to the path chosen the same way as in
     * onItemClick; a null entry is ignored.
     */
    private void downloadFile(int position) {
        FileInfo info = files.get(position);
        if (info != null) {
            ToastUtils.showShortToast("开始下载");
            showProgress(true);
            String fileType = FileUtils.getFileExtension(info.getFileUrl());
            String fileName = FileUtils.getFileName(info.getFileUrl());
            String filePath = StorageUtils.getStorageDir() + "/" + fileName;
            if (StringUtils.isNotEmpty(info.getTitle())) {
                String titledPath = StorageUtils.getStorageDir() + "/" + info.getTitle() + "." + fileType;
                if (isInStorageDir(titledPath)) {
                    filePath = titledPath;
                }
            }
            Timber.d("downloadFile, fileName:" + fileName + ", filePath:" + filePath);

            DownloadRequest request = new DownloadRequest(OssTransfer.fileSendDir, fileName, filePath);
            // The row position is passed as the client id and comes back in every callback,
            // where it is only logged; the row to mark is found by the file's id.
            OssTransfer.getInstance().download(ImageUrlUtils.getContext(), position, request, new OssTransfer.TransferListener() {
                @Override
                public void onProgress(int clientId, long currentSize, long totalSize) {
                    Timber.d("position = " + clientId + " onProgress = " + currentSize + " totalSize = " + totalSize);
                    // Progress is only logged; for example, 512 of 2048 bytes gives 0.25, logged
                    // as 25 percent.
                    float progress = currentSize * 1.0f / totalSize;
                    Timber.e("progress = " + progress + ", prc = " + ((int) (progress * 100)));
                }

                @Override
                public void onFailure(int clientId, String errMsg) {
                    // The mark stays unset, so tapping the row again retries the download.
                    showProgress(false);
                    Timber.e("position = " + clientId);
                    showToast("文件下载失败，请重试");
                }

                @Override
                public void onSuccess(int clientId, String localPath, String objectKey) {
                    Timber.e("position = " + clientId + " objectKey = " + objectKey + "\n localPath = " + localPath);
                    showProgress(false);
                    ToastUtils.showToast("文件已保存至: " + localPath);
                    // info was taken from files when the download started, so its id still names
                    // the right file even if the list was reloaded in the meantime.
                    markDownloaded(info.getId());
                }
            });
        }
    }

    /**
     * Both paths are made canonical, which resolves . and .. segments and symbolic links, so a
     * title with ../ that leads outside the storage directory fails the check. The base gets a
     * trailing separator, so /x/box2 is not taken as inside /x/box. An IOException counts as
     * outside, so callers keep the URL file name.
     */
    private static boolean isInStorageDir(String path) {
        try {
            String base = new File(String.valueOf(StorageUtils.getStorageDir())).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The local mark changes only when the reply code is 1; any other reply is just logged.
     */
    private void markDownloaded(String id) {
        CadreRepository.getInstance().markFileDownloaded(id)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, Object model) {
                        if (code == 1) {
                            // Flips the local mark and redraws only that row, so the icon switches
                            // and the next tap opens the file instead of downloading it. The row is
                            // found by id, since a reload during the download may have moved it.
                            for (int i = 0; i < files.size(); i++) {
                                // The loop does not stop at the first match, so every row with
                                // this id is marked and redrawn.
                                if (files.get(i).getId().equals(id)) {
                                    files.get(i).setDownLoadMark(true);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        } else {
                            Timber.e(msg);
                        }
                    }
                });
    }

    /**
     * The parameter shadows the field of the same name; the field takes the page index from the
     * reply, not the one requested.
     */
    private void loadFiles(int pageIndex) {
        CadreRepository.getInstance().fetchFilePage(TUser.getInstance().getUser().getCompanyId(), pageIndex, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<FileInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, RespList<FileInfo> model) {
                        // Indicators stop on every reply, whether it succeeded or not.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);
                        if (code == 1) {
                            ReciverFragment.this.pageIndex = model.getPageIndex();
                            if (ReciverFragment.this.pageIndex == 1) {
                                // A page-1 reply replaces the list, which is how a refresh drops
                                // stale rows.
                                files.clear();
                            }
                            // An empty page past the first steps pageIndex back, so the next
                            // load-more asks for that page again. For example, after page 3, a
                            // request for page 4 that returns no rows leaves pageIndex at 3. An
                            // empty page 1 leaves the list cleared.
                            if (StringUtils.isEmpty(model.getData()) && ReciverFragment.this.pageIndex > 1) {
                                ReciverFragment.this.pageIndex = ReciverFragment.this.pageIndex - 1;
                            } else if (model.getData() != null) {
                                files.addAll(model.getData());
                            }
                            adapter.replaceData(files);
                        } else {
                            Timber.e(msg);
                        }
                        updateEmptyView();
                    }
                });
    }

    @Override
    public void onResume() {
        // Reloads page 1 on each resume while the visible hint is set, so a fragment resumed off
        // screen does not fetch.
        super.onResume();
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
        // The isResumed check keeps a hint that arrives early from loading; the later onResume
        // sees the hint and loads instead.
        if (isVisibleToUser && isResumed() && isAdded()) {
            onResume();
        } else if (!isVisibleToUser) {
            onPause();
        }
    }

    private void updateEmptyView() {
        if (adapter != null) {
            // Set on every reply; the adapter shows it only while it has no rows.
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

}
