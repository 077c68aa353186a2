/*
 * A drop-down popup that lists departments and reports the tapped position to a
 * DepartItemChooseListener, built like the company popup with DepartmentInfo entries. q builds the
 * RecyclerView with its adapter, and s copies the current modelList into it, so s needs q to have
 * created departAdapter first. setModelList stores the caller's list object, so in-place changes
 * by the caller appear the next time s runs. The listener gets a position, which the caller
 * resolves against its own list.
 */
package com.garroren.view.comrade;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.component.ListDividerDecoration;
import com.garroren.model.staff.DepartmentInfo;
import com.garroren.view.comrade.adapter.DepartListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class PopupDepartList extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    protected List<DepartmentInfo> modelList = new ArrayList<>();
    RecyclerView recyclerView;
    protected DepartListAdapter departAdapter;
    private DepartItemChooseListener itemChooseListener;

    public interface DepartItemChooseListener {
        void onItemChosen(int itemIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes modelList and matches the rows only while the adapter was last filled
        // from this same list. A null entry leaves the listener uncalled and skips f().
        DepartmentInfo department = modelList.get(position);
        if (department != null) {
            if (this.itemChooseListener != null) {
                this.itemChooseListener.onItemChosen(position);
            }
            f();
        }
    }

    public PopupDepartList(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_depart_down;
    }

    /**
     * Creates departAdapter, which stays null until this has run.
     */
    @Override
    protected void q() {
        super.q();
        recyclerView = findViewById(R.id.recyclerView);

        departAdapter = new DepartListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 0.5f));
        recyclerView.setAdapter(departAdapter);

        departAdapter.setOnItemClickListener(this);
        departAdapter.openLoadAnimation();
    }

    @Override
    protected void r() {
    }

    @Override
    protected void s() {
        super.s();

        // Shows whatever modelList holds at this moment.
        departAdapter.replaceData(modelList);
    }

    public void setOnItemChooseListener(DepartItemChooseListener listener) {
        this.itemChooseListener = listener;
    }

    public List<DepartmentInfo> getModelList() {
        return modelList;
    }

    /**
     * Keeps the reference itself, not a copy.
     */
    public void setModelList(List<DepartmentInfo> modelList) {
        this.modelList = modelList;
    }

}
