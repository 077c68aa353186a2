/*
 * Butter Knife binding for AddressBookActivity. The constructor fills the list, the refresh layout
 * and the search field, and sends searchView clicks through a debouncing listener to
 * onViewClicked. unbind runs once: it nulls those fields and detaches the listener.
 */
package com.garroren.view.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.EditTextWithDel;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressBookActivity_ViewBinding implements Unbinder {
  private AddressBookActivity target;

  /**
   * searchView has no field on the activity; it is kept here only so that unbind can remove its
   * click listener.
   */
  private View searchView;

  @UiThread
  public AddressBookActivity_ViewBinding(final AddressBookActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // searchText must be an EditTextWithDel; a missing id or a view of another type throws an
    // error naming the quoted field.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is dropped because the activity's onViewClicked takes no parameters.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
    target.searchText = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
