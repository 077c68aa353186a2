/*
 * A drop-down popup that lists companies and reports the tapped position to a
 * CompanyItemChooseListener. q builds the RecyclerView with its adapter, and s copies the current
 * modelList into that adapter, so s relies on q having created companyAdapter first. setModelList
 * stores the caller's list object, so changes the caller makes to it in place are picked up the
 * next time s fills the adapter. The listener receives an index rather than a CompanyInfo, which
 * the caller resolves in its own copy of the list.
 */
package com.garroren.view.comrade;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.component.ListDividerDecoration;
import com.garroren.model.staff.CompanyInfo;
import com.garroren.view.comrade.adapter.CompanyListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class PopupCompanyList extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    protected List<CompanyInfo> modelList = new ArrayList<>();
    RecyclerView recyclerView;
    protected CompanyListAdapter companyAdapter;
    private CompanyItemChooseListener itemChooseListener;

    public interface CompanyItemChooseListener {
        void onItemChosen(int itemIndex);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is looked up in modelList, which matches the rows only while the adapter was
        // last filled from this same list. A null entry leaves the listener uncalled and skips
        // f().
        CompanyInfo company = modelList.get(position);
        if (company != null) {
            if (this.itemChooseListener != null) {
                this.itemChooseListener.onItemChosen(position);
            }
            f();
        }
    }

    public PopupCompanyList(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_depart_down;
    }

    /**
     * Creates companyAdapter, which stays null until this has run.
     */
    @Override
    protected void q() {
        super.q();
        recyclerView = findViewById(R.id.recyclerView);

        companyAdapter = new CompanyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 0.5f));
        recyclerView.setAdapter(companyAdapter);

        companyAdapter.setOnItemClickListener(this);
        companyAdapter.openLoadAnimation();
    }

    @Override
    protected void r() {
    }

    @Override
    protected void s() {
        super.s();

        // Shows whatever modelList holds at this moment.
        companyAdapter.replaceData(modelList);
    }

    public void setOnItemChooseListener(CompanyItemChooseListener listener) {
        this.itemChooseListener = listener;
    }

    public List<CompanyInfo> getModelList() {
        return modelList;
    }

    /**
     * Keeps the reference itself, not a copy.
     */
    public void setModelList(List<CompanyInfo> modelList) {
        this.modelList = modelList;
    }
}
