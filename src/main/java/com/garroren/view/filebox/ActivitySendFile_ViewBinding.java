/*
 * Fills ActivitySendFile's text, input, image and layout fields from the inflated layout. It
 * routes clicks on four views, the two file-picker layouts, the recipient picker and the submit
 * button, to onViewClicked through debouncing listeners, passing the clicked view so the activity
 * can switch on its id. unbind clears every field and detaches all four listeners, and may run
 * only once.
 */
package com.garroren.view.filebox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.EditTextWithDel;
import com.govern.cadre.staff.R;

public class ActivitySendFile_ViewBinding implements Unbinder {
  private ActivitySendFile target;

  private View videoLayoutView;

  private View fileLayoutView;

  private View visitePopleView;

  private View submitView;

  @UiThread
  public ActivitySendFile_ViewBinding(final ActivitySendFile target, View source) {
    this.target = target;

    View view;
    target.pople = Utils.findRequiredViewAsType(source, R.id.pople, "field 'pople'", TextView.class);
    target.moneyInfo = Utils.findRequiredViewAsType(source, R.id.moneyInfo, "field 'moneyInfo'", EditTextWithDel.class);
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    // videoLayout and fileLayout are both fields and click targets. Their views are kept so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout' and method 'onViewClicked'");
    target.videoLayout = Utils.castView(view, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
    videoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, because onViewClicked tells its actions apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.fileType = Utils.findRequiredViewAsType(source, R.id.fileType, "field 'fileType'", ImageView.class);
    target.fileTitle = Utils.findRequiredViewAsType(source, R.id.fileTitle, "field 'fileTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fileLayout, "field 'fileLayout' and method 'onViewClicked'");
    target.fileLayout = Utils.castView(view, R.id.fileLayout, "field 'fileLayout'", LinearLayout.class);
    fileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // visitePople and btnSubmit are click targets only, with no field in the activity, so they are
    // found without a cast and kept only for unbind.
    view = Utils.findRequiredView(source, R.id.visitePople, "method 'onViewClicked'");
    visitePopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    submitView = view;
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
    ActivitySendFile target = this.target;
    // A second unbind throws instead of acting on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pople = null;
    target.moneyInfo = null;
    target.thumb = null;
    target.videoLayout = null;
    target.fileType = null;
    target.fileTitle = null;
    target.fileLayout = null;

    // Detaches each of the four stored listeners and drops the view references, so the bound views
    // no longer point back to the activity.
    videoLayoutView.setOnClickListener(null);
    videoLayoutView = null;
    fileLayoutView.setOnClickListener(null);
    fileLayoutView = null;
    visitePopleView.setOnClickListener(null);
    visitePopleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
