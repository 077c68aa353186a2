/*
 * Connects SearchActivity to its layout. The constructor looks up the five bound views, forwards
 * text changes of searchText to searchInputWatcher and forwards clicks on searchView to
 * onViewClicked. unbind undoes all of this. Each lookup is a required one, so the layout passed as
 * source must contain every id used here. unbind may run only once, and a null target marks it as
 * done.
 */
package com.garroren.view.comrade;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garroren.component.EditTextWithDel;
import com.govern.cadre.staff.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept so unbind can detach exactly the watcher and the click listener added in the
     * constructor.
     */
    private View searchTextView;
    private TextWatcher searchTextTextWatcher;
    private View searchButtonView;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.searchText, "field 'searchText' and method 'searchInputWatcher'");
        target.searchText = Utils.castView(view, R.id.searchText, "field 'searchText'", EditTextWithDel.class);
        searchTextView = view;
        // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
        // searchInputWatcher; the other two hooks stay empty.
        searchTextTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                target.searchInputWatcher(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextTextWatcher);
        target.hisLayout = Utils.findRequiredViewAsType(source, R.id.hisLayout, "field 'hisLayout'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.hisRclist = Utils.findRequiredViewAsType(source, R.id.hislist, "field 'hisRclist'", RecyclerView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        // searchView has no field in the activity, so it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.searchView, "method 'onViewClicked'");
        searchButtonView = view;
        // The debouncing listener drops rapid repeat taps, so one burst of taps does not start
        // several searches.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchText = null;
        target.hisLayout = null;
        target.titleText = null;
        target.hisRclist = null;
        target.mList = null;

        ((TextView) searchTextView).removeTextChangedListener(searchTextTextWatcher);
        searchTextTextWatcher = null;
        searchTextView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
    }
}
