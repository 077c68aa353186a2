package com.garroren.view.autumn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.common.client.ApiClient;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.garroren.model.entity.ModelPeriodicalType;
import com.garroren.model.resp.RespList;
import com.garroren.utils.StringUtils;
import com.garroren.view.autumn.adapter.AutumnInfoAdapter;
import com.garroren.view.autumn.adapter.AutumnTypeAdapter;
import com.garroren.view.base.BaseActivity;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 期刊: without a type the journal types; with one, that type's journals, paged (pull down reloads,
 * pull up loads more). A journal opens its detail.
 */
public class AutumnActivity extends BaseActivity {

    private SmartRefreshLayout mRefreshLayout;
    private AutumnTypeAdapter typeAdapter;
    private AutumnInfoAdapter infoAdapter;
    private final List<ModelPeriodicalJournalInfo> journals = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 20;
    private String typeId;
    private String title;

    public static void start(Context context, String typeId, String title) {
        Intent intent = new Intent(context, AutumnActivity.class);
        intent.putExtra("typeId", typeId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golden_list;
    }

    @Override
    public void parseIntent(Intent intent) {
        typeId = intent.getStringExtra("typeId");
        title = intent.getStringExtra("title");
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        initViews();
        setTitle(title);
        setNavigationBack();
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        if (typeId == null) {
            typeAdapter = new AutumnTypeAdapter();
            typeAdapter.setOnItemClickListener((adapter, view, position) ->
                    start(this, typeAdapter.getItem(position).getId(), typeAdapter.getItem(position).getName()));
            list.setAdapter(typeAdapter);
            return;
        }
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.a(new e_2() {
            @Override
            public void a(j_2 refreshLayout) {
                loadPage(pageIndex + 1);
            }

            @Override
            public void b(j_2 refreshLayout) {
                loadPage(1);
            }
        });
        infoAdapter = new AutumnInfoAdapter();
        infoAdapter.setOnItemClickListener((adapter, view, position) ->
                JournalDetailActivity.start(this, journals.get(position).getId()));
        list.setAdapter(infoAdapter);
    }

    @Override
    public void initData() {
        if (typeId != null) {
            loadPage(1);
            return;
        }
        ApiClient.getInstance().getJournalTypes()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<ModelPeriodicalType>>() {
                    @Override
                    public void onResult(@NonNull int code, String message, List<ModelPeriodicalType> types) {
                        if (code == 1) {
                            typeAdapter.replaceData(types);
                            typeAdapter.setEmptyView(new EmptyViewHelper(AutumnActivity.this).getEmptyView());
                        } else {
                            showMessage(message);
                        }
                    }
                });
    }

    private void loadPage(int page) {
        ApiClient.getInstance().getJournalList(typeId, page, pageSize)
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<RespList<ModelPeriodicalJournalInfo>>() {
                    @Override
                    public void onResult(@NonNull int code, String message, RespList<ModelPeriodicalJournalInfo> result) {
                        finishRefreshing(mRefreshLayout);
                        if (code == 1) {
                            // An empty later page adds nothing, so the next pull up asks for it again.
                            if (result.getPageIndex() == 1) {
                                journals.clear();
                            }
                            if (StringUtils.isEmpty(result.getData())) {
                                pageIndex = result.getPageIndex() - 1;
                            } else {
                                pageIndex = result.getPageIndex();
                                journals.addAll(result.getData());
                            }
                            infoAdapter.replaceData(journals);
                            infoAdapter.setEmptyView(new EmptyViewHelper(AutumnActivity.this).getEmptyView());
                        } else {
                            showMessage(message);
                        }
                    }
                });
    }
}
