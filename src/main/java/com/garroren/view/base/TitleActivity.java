/*
 * Sits below the page base and owns the shared top bar and a blocking progress dialog. The
 * toolbar, title label, divider and app bar fields stay null until initViews finds them in the
 * current layout, and each toolbar helper does nothing while the toolbar is null. A title goes
 * either to a separate title TextView or to the Toolbar's own title. The Activity setTitle
 * overloads are redirected to the TextView.
 */
package com.garroren.view.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garroren.utils.DialogUtil;
import com.garroren.utils.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.govern.cadre.staff.R;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class TitleActivity extends RxAppCompatActivity {

    protected Toolbar toolbar;
    protected TextView titleView;
    protected View titleDivider;
    protected AppBarLayout appBarLayout;
    /**
     * Created on first use by showProgress and reused for the rest of the activity's life.
     */
    private Dialog progressDialog;


    protected void setMenu(int menu, final Toolbar.OnMenuItemClickListener l) {
        if (toolbar != null) {
            toolbar.inflateMenu(menu);
            toolbar.setOnMenuItemClickListener(l);
        }
    }

    /**
     * With isChangeTitleText true the text goes to titleView, otherwise to the Toolbar's built-in
     * title.
     */
    protected void setTitleById(int titleId, boolean isChangeTitleText) {
        if (toolbar != null) {
            if (isChangeTitleText) {
                titleView.setText(titleId);
            } else {
                toolbar.setTitle(titleId);
            }
        }
    }

    protected void setTitleText(CharSequence title, boolean isChangeTitleText) {
        if (toolbar != null) {
            if (isChangeTitleText) {
                titleView.setText(title);
            } else {
                toolbar.setTitle(title);
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitleById(titleId, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        setTitleText(title, true);
    }

    public void showProgress(boolean show) {
        // The dialog is built once and kept; neither back nor an outside touch can close it, so
        // each showProgress(true) needs a matching showProgress(false).
        if (progressDialog == null) {
            progressDialog = new Dialog(this, R.style.dialog);
            progressDialog.setContentView(R.layout.dialog_progress_loading);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (show) {
            progressDialog.show();
        } else {
            // cancel also fires any cancel listener set on the dialog before dismissing it.
            progressDialog.cancel();
        }
    }

    public void showMessage(String message) {
        DialogUtil.showMessage(this, message, null);
    }

    public void showToast(String toast) {
        ToastUtils.show(toast);
    }

    protected void navigateBack() {
        // Going through onBackPressed lets subclasses that override it, such as the video player,
        // intercept the toolbar arrow too.
        onBackPressed();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void hideTitleDivider() {
        if (titleDivider != null) {
            titleDivider.setVisibility(View.GONE);
        }
    }

    protected void hideAppBar() {
        // appBarLayout is set only by initViews, so this does nothing before initViews has run.
        if (appBarLayout != null) {
            appBarLayout.setVisibility(View.GONE);
        }
    }

    protected void initViews() {
        // Lookup happens only while toolbar is null, so repeat calls keep the first views found;
        // if the layout has no toolbar view, the lookup repeats on every call.
        if (toolbar == null) {
            appBarLayout = findViewById(R.id.app_bar_layout);
            toolbar = findViewById(R.id.toolbar_top_view);
            titleView = findViewById(R.id.titleView);
            titleDivider = findViewById(R.id.v_title_down_line);
        }
    }

    protected void setNavigationBack() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.action_menu_waite);
            // The arrow click goes through navigateBack, so it behaves like the system back key.
            toolbar.setNavigationOnClickListener(v -> navigateBack());
        }
    }

    protected void showAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
