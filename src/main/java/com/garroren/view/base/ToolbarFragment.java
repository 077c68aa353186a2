/*
 * Sits below the fragment page base and holds the shared top bar views and a blocking progress
 * dialog. initViews finds the toolbar, title label and divider inside the fragment's root view,
 * and the title helpers write either to the label or to the Toolbar's own title. onDestroyView
 * drops the toolbar reference so the next view gets a fresh lookup.
 */
package com.garroren.view.base;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garroren.utils.DialogUtil;
import com.garroren.utils.ToastUtils;
import com.govern.cadre.staff.R;

public class ToolbarFragment extends com.trello.rxlifecycle3.components.support.RxFragment {

    protected Toolbar toolbar;
    protected TextView titleView;
    protected View titleDivider;

    private Dialog progressDialog;

    protected void setTitleById(int titleId) {
        // Defaults to writing the text into titleView rather than the Toolbar title.
        setTitleById(titleId, true);
    }

    protected void setTitleById(int titleId, boolean isChangeTitleText) {
        if (toolbar != null) {
            if (isChangeTitleText) {
                titleView.setText(titleId);
            } else {
                toolbar.setTitle(titleId);
            }
        }
    }

    protected void initViews(View rootView) {
        // Runs only while toolbar is null; onDestroyView resets it, so a recreated view is looked
        // up again instead of keeping views from the old one.
        if (toolbar == null) {
            toolbar = rootView.findViewById(R.id.toolbar_top_view);
            titleView = rootView.findViewById(R.id.titleView);
            titleDivider = rootView.findViewById(R.id.v_title_down_line);
        }
    }

    protected void setTitleText(String title) {
        setTitleText(title, true);
    }

    protected void setTitleText(String title, boolean isChangeTitleText) {
        if (toolbar != null) {
            if (isChangeTitleText) {
                titleView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

    public void showProgress(boolean show) {
        if (progressDialog == null) {
            // Uses the host activity as the dialog's context, and the dialog stays in the field
            // across view recreation.
            progressDialog = new Dialog(getActivity(), R.style.dialog);
            progressDialog.setContentView(R.layout.dialog_progress_loading);
            progressDialog.setCancelable(false);
            // Neither back nor an outside touch closes it, so only showProgress(false) does.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.cancel();
        }
    }

    public void showMessage(String message) {
        DialogUtil.showMessage(getActivity(), message, null);
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    protected void hideTitleDivider() {
        if (titleDivider != null) {
            titleDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing toolbar makes each title helper a no-op until initViews runs on the new view,
        // and lets initViews' null check pass again.
        toolbar = null;
    }
}
