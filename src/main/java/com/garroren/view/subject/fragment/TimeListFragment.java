/*
 * Lists golden-years themes by title and opens GoldenListActivity for the tapped one. The adapter
 * is an inline BaseQuickAdapter on the item_help_info row layout that fills only the title.
 * initData fetches every theme in one request, with no paging or refresh.
 */
package com.garroren.view.subject.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garroren.common.client.ApiClient;
import com.garroren.component.ListDividerDecoration;
import com.garroren.component.empty.EmptyViewHelper;
import com.garroren.data.callback.ResultObserver;
import com.garroren.model.entity.ModelGolden;
import com.garroren.view.base.BaseFragment;
import com.garroren.view.subject.GoldenListActivity;
import com.govern.cadre.staff.R;

import java.util.List;

/**
 * 流金岁月: the golden-years themes; a tap opens the theme's items.
 */
public class TimeListFragment extends BaseFragment {

    private BaseQuickAdapter<ModelGolden, BaseViewHolder> adapter;

    public static TimeListFragment newInstance() {
        return new TimeListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_list;
    }

    @Override
    public void parseIntent(Intent intent) {
    }

    @Override
    public void setupTransition(Bundle savedInstanceState) {
        RecyclerView list = contentView.findViewById(R.id.list);
        // Reuses the item_help_info row layout; only its title view is filled.
        adapter = new BaseQuickAdapter<ModelGolden, BaseViewHolder>(R.layout.item_help_info) {
            @Override
            protected void convert(BaseViewHolder helper, ModelGolden item) {
                helper.setText(R.id.title, item.getTitle());
            }
        };
        adapter.setEmptyView(new EmptyViewHelper(getActivity()).getEmptyView());
        adapter.setOnItemClickListener((a, view, position) -> {
            // getItem returns null for a position outside the data; the tap is then ignored
            // instead of failing.
            ModelGolden theme = adapter.getItem(position);
            if (theme != null) {
                // Passes the theme's id and title on to GoldenListActivity.start.
                GoldenListActivity.start(getActivity(), theme.getId(), theme.getTitle());
            }
        });
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ApiClient.getInstance().getGoldenThemes()
                .compose(bindToLifecycle())
                .subscribe(new ResultObserver<List<ModelGolden>>() {
                    @Override
                    public void onResult(@NonNull int code, String msg, List<ModelGolden> data) {
                        if (code == 1) {
                            // On code 1 the whole list is replaced. On failure the rows already
                            // shown stay and the message is shown.
                            adapter.replaceData(data);
                        } else {
                            showMessage(msg);
                        }
                    }
                });
    }
}
