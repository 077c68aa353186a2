/*
 * Lists visit themes and opens VisitCategoryInfoActivity for the tapped one, passing its id and
 * name. setupTransition builds the adapter and empty view. onResume fetches the themes on every
 * resume, so the list is refreshed whenever the screen comes back into view. visitThemes mirrors
 * the adapter's rows, so tap positions index it directly.
 */
package com.garroren.view.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.garroren.component.ListDividerDecoration;
import com.garroren.component.VRecyclerView;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.account.CadreRepository;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.staff.VisitThemeInfo;
import com.garroren.view.base.BaseActivity;
import com.garroren.view.visit.adapter.VisitCategoryListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class VisitCategoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.list)
    VRecyclerView mList;

    protected VisitCategoryListAdapter adapter;

    /**
     * Cleared and refilled on success, keeping the same list object.
     */
    protected List<VisitThemeInfo> visitThemes = new ArrayList<>();

    protected EmptyViewHelper emptyViewProvider;

    private void loadVisitCategories() {
        // bindToLifecycle ties the request to this activity's lifecycle. On failure the message is
        // logged and shown, and the themes from the previous load stay on screen.
        CadreRepository.getInstance().fetchVisitThemes().compose(bindToLifecycle()).subscribe(new ResultObserver<List<VisitThemeInfo>>() {
            @Override
            public void onResult(@NonNull int code, String msg, List<VisitThemeInfo> data) {
                // 1 means the request succeeded
                if (code == 1) {
                    visitThemes.clear();
                    visitThemes.addAll(data);
                    adapter.replaceData(visitThemes);
                } else {
                    Timber.e(msg);
                    showMessage(msg);
                }

                // Runs on both outcomes, after any data has been replaced.
                updateEmptyView();
            }
        });
    }

    /**
     * Needs emptyViewProvider from setupTransition. Only adapter is null-checked.
     */
    private void updateEmptyView() {
        if (null != adapter) {
            adapter.setEmptyView(emptyViewProvider.getEmptyView());
        }
    }

    @Override
    public void parseIntent(Intent intent) {

    }

    @Override
    public void setupTransition(Bundle bundle) {
        initViews();
        setTitle("走访慰问");
        setNavigationBack();

        // Must exist before a load completes, because updateEmptyView dereferences it without a
        // check.
        emptyViewProvider = new EmptyViewHelper(this);

        adapter = new VisitCategoryListAdapter();
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new ListDividerDecoration(this, 1, false));
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_categore;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Also runs on the first resume, so this serves as the initial load as well as each
        // refresh.
        loadVisitCategories();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps straight to visitThemes because the adapter was filled from that list
        // in the same order.
        VisitThemeInfo theme = visitThemes.get(position);

        VisitCategoryInfoActivity.start(this, theme.getId(), theme.getName());
    }
}
