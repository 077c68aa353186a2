/*
 * Shows a pull-to-refresh list of help articles and opens each one as a web page. initData loads
 * the list once, and pulling reloads it through loadHelpInfos. On code 1, loadHelpInfos replaces
 * helpInfos and the adapter's data together and then installs the empty view. A row tap formats
 * the detail URL from the article id and opens it under the article title; the callManage button
 * opens the user list.
 */
package com.garroren.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.net.ApiUrls;
import com.garroren.common.client.ApiClient;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelHelpInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.home.adapter.HelpInfoAdapter;
import com.garroren.view.userlist.UserlistActivity;
import com.garroren.view.webview.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class HelpCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.callManage)
    Button mCallManage;
    protected HelpInfoAdapter adapter;
    /**
     * helpInfos is indexed by adapter position in onItemClick, so it must stay in step with the
     * adapter's rows.
     */
    protected List<ModelHelpInfo> helpInfos = new ArrayList<>();
    protected EmptyViewHelper emptyViewHelper;

    public static void start(Context context) {
        Intent starter = new Intent(context, HelpCenterActivity.class);
        context.startActivity(starter);
    }

    /**
     * Called only after a successful load, so the adapter has no empty view while the first
     * request is pending.
     */
    private void updateEmptyView() {
        if(adapter != null) {
            adapter.setEmptyView(emptyViewHelper.getEmptyView());
        }
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle("帮助");
        setNavigationBack();
        emptyViewHelper = new EmptyViewHelper(this);
        mRefreshLayout.h(false);
        // Only b acts, reloading the list; a is left empty.
        mRefreshLayout.a(new e_2() {

            @Override
            public void a(@NonNull j_2 refreshLayout) {

            }

            @Override
            public void b(@NonNull j_2 refreshLayout) {
                loadHelpInfos();
            }
        });
        adapter = new HelpInfoAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initData() {
        loadHelpInfos();
    }

    protected void loadHelpInfos() {
        // Every load requests with the argument 0, and no paging state is kept between calls.
        ApiClient.getInstance().getHelpInfoList(0)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<ModelHelpInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, List<ModelHelpInfo> datas) {
                        // Refreshing and progress stop before the code check, so failures also end
                        // them; on any code other than 1, msg is logged and shown and the old rows
                        // stay.
                        finishRefreshing(mRefreshLayout);
                        showProgress(false);
                        if (code == 1) {
                            // Clearing before adding makes each refresh replace the list instead
                            // of appending to it.
                            helpInfos.clear();
                            helpInfos.addAll(datas);
                            adapter.replaceData(helpInfos);
                            updateEmptyView();
                        } else {
                            Timber.e(msg);
                            showMessage(msg);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ModelHelpInfo helpInfo = helpInfos.get(position);
        if (null != helpInfo) {
            // HELP_DETAIL_URL is formatted with the article id and a fixed 18, the same two
            // arguments HelpDetailWebViewActivity uses; the article title becomes the web page's
            // title.
            String url = String.format(ApiUrls.HELP_DETAIL_URL, helpInfo.getId(), Integer.valueOf(18));
            WebViewActivity.start(this, helpInfo.getTitle(), url);
        }
    }


    @OnClick(R.id.callManage)
    public void onViewClicked() {
        // Opens UserlistActivity without passing any data.
        UserlistActivity.start(this);
    }
}
