/*
 * Connects FollowActivity's view fields to the views in source by id and routes clicks on
 * btnCreate and btnDeleTe to its onViewClicked. The constructor fills the fields and keeps the two
 * button views so that unbind can remove their listeners; unbind then clears every field and may
 * run only once.
 */
package com.garroren.view.follow;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a second unbind throw.
     */
    private FollowActivity target;

    private View btnCreateView;
    private View btnDeleTeView;

    @UiThread
    public FollowActivity_ViewBinding(final FollowActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field and method in the error raised when the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.btnCreate, "field 'btnCreate' and method 'onViewClicked'");
        target.btnCreate = Utils.castView(view, R.id.btnCreate, "field 'btnCreate'", Button.class);
        btnCreateView = view;
        // The click passes through a debouncing listener, which hands the clicked view on to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDeleTe, "field 'btnDeleTe' and method 'onViewClicked'");
        target.btnDeleTe = Utils.castView(view, R.id.btnDeleTe, "field 'btnDeleTe'", Button.class);
        btnDeleTeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views get only a typed lookup and no listeners.
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Clears target first so a repeated call throws, then nulls the four fields and removes the
     * two click listeners through the kept views.
     */
    @Override
    @CallSuper
    public void unbind() {
        FollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCreate = null;
        target.btnDeleTe = null;
        target.mList = null;
        target.mRefreshLayout = null;

        btnCreateView.setOnClickListener(null);
        btnCreateView = null;
        btnDeleTeView.setOnClickListener(null);
        btnDeleTeView = null;
    }
}
