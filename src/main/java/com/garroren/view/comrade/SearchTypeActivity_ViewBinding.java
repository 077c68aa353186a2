/*
 * Connects a SearchTypeActivity to its layout. The constructor looks up three required views by id
 * and stores them in the activity's fields, and it routes taps on the search button through a
 * debouncing listener to onViewClicked. unbind undoes both and may run only once.
 */
package com.garroren.view.comrade;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garroren.component.EditTextWithDel;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTypeActivity_ViewBinding implements Unbinder {
  private SearchTypeActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the search button.
   */
  private View view7f0800d1;

  @UiThread
  public SearchTypeActivity_ViewBinding(final SearchTypeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the id is missing or the view has a different type, and the
    // message names the field.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchText'", EditTextWithDel.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.searchView, "method 'onViewClicked'");
    view7f0800d1 = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(final View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final SearchTypeActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchText = null;
    target.mList = null;
    target.mRefreshLayout = null;

    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
  }
}
