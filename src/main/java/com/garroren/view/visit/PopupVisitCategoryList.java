/*
 * Drop-down list of visit themes, shown as a partial-shadow popup from the XPopup library. The
 * owner passes a theme list with setModelList and sets a listener. The list reaches the adapter in
 * s(). A tapped row reports its position to the listener before f() is called.
 */
package com.garroren.view.visit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garroren.component.ListDividerDecoration;
import com.garroren.model.staff.VisitThemeInfo;
import com.garroren.view.visit.adapter.PopupVisitCategoryListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.govern.cadre.staff.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class PopupVisitCategoryList extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    protected PopupVisitCategoryListAdapter adapter;
    /**
     * Held by reference rather than copied, so after setModelList the owner's list and this field
     * are the same object.
     */
    protected List<VisitThemeInfo> modelList = new ArrayList<>();
    private OnItemChooseListener itemChooseListener;

    public PopupVisitCategoryList(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_depart_down;
    }

    public List<VisitThemeInfo> getModelList() {
        return modelList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes modelList, which matches the rows because s() loads the adapter
        // from this list. A null entry does nothing at all, not even f().
        VisitThemeInfo theme = modelList.get(position);
        if (null != theme) {
            if (null != itemChooseListener) {
                itemChooseListener.onItemChoose(position);
            }

            f();
        }
    }

    @Override
    protected void q() {
        super.q();

        // Finds the list in the popup_depart_down layout and connects the adapter and click
        // handling; adapter stays null until this runs, and s() relies on it.
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new PopupVisitCategoryListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext(), 0.5f));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.openLoadAnimation();
    }

    @Override
    protected void r() {
    }

    @Override
    protected void s() {
        super.s();

        // Reloads the rows on every call, so a list set with setModelList after the popup was
        // built shows up on the next call.
        adapter.replaceData(modelList);
    }

    public void setModelList(List<VisitThemeInfo> components) {
        this.modelList = components;
    }

    public void setOnItemChooseListener(OnItemChooseListener itemChooseListener) {
        this.itemChooseListener = itemChooseListener;
    }

    public interface OnItemChooseListener {
        /**
         * pos is the index into the list given to setModelList.
         */
        void onItemChoose(int pos);
    }
}
