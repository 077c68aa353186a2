/*
 * Connects CadreListActivity's bound fields and its click handler to views found under a source
 * view, and undoes that in unbind. The constructor looks up four required views, stores them in
 * the target's fields, and gives btnDropDown, searchView and searchLayout debouncing click
 * listeners that all call target.onViewClicked. Those three views are kept in fields so unbind can
 * clear their listeners. unbind can run once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.garroren.view.comrade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.govern.cadre.staff.R;

public class CadreListActivity_ViewBinding implements Unbinder {
    private CadreListActivity target;

    private View viewBtnDropDown;
    private View viewSearchView;
    private View viewSearchLayout;

    @UiThread
    public CadreListActivity_ViewBinding(final CadreListActivity target, View source) {
        this.target = target;

        View view;
        // Butterknife's findRequiredView helpers throw when the id is missing from source or, for
        // the typed variants, the view has the wrong class.
        target.departText = Utils.findRequiredViewAsType(source, R.id.departText, "field 'departText'", TextView.class);
        // btnDropDown is both a field and a click source, so it is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.btnDropDown, "field 'btnDropDown' and method 'onViewClicked'");
        target.btnDropDown = Utils.castView(view, R.id.btnDropDown, "field 'btnDropDown'", LinearLayout.class);
        viewBtnDropDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.split = Utils.findRequiredView(source, R.id.split, "field 'split'");
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        // searchView and searchLayout have no field on the target and are kept here only for
        // unbind.
        view = Utils.findRequiredView(source, R.id.searchView, "method 'onViewClicked'");
        viewSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchLayout, "method 'onViewClicked'");
        viewSearchLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before any other step so a repeated call hits the check above.
        CadreListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departText = null;
        target.btnDropDown = null;
        target.split = null;
        target.mList = null;

        // Removing the listeners drops the anonymous listeners, each of which references target.
        viewBtnDropDown.setOnClickListener(null);
        viewBtnDropDown = null;
        viewSearchView.setOnClickListener(null);
        viewSearchView = null;
        viewSearchLayout.setOnClickListener(null);
        viewSearchLayout = null;
    }
}
