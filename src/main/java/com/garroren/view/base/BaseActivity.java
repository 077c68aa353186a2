/*
 * Gives every activity page one fixed start-up order in onCreate: read the launch intent, inflate
 * the layout, bind views with ButterKnife, style the status bar, set up transitions, then load
 * data, using hooks that each concrete page supplies. It adds shared helpers for dialing a number,
 * opening a page by url, ending a pull-to-refresh and EventBus registration. onDestroy undoes the
 * registration, closes the progress dialog and releases the view bindings.
 */
package com.garroren.view.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garroren.utils.Navigator;
import com.garroren.utils.StatusBarTextUtils;
import com.garroren.utils.StatusBarUtils;
import com.garroren.utils.StringUtils;
import com.govern.cadre.staff.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseActivity extends TitleActivity implements PageLifecycle {

    protected Unbinder unbinder;

    //结束刷新
    public void finishRefreshing(SmartRefreshLayout refreshLayout) {
        // Null is ignored, so pages without a refresh layout can call this freely.
        if (refreshLayout != null) {
            refreshLayout.e();
            refreshLayout.c();
        }
    }

    protected void inflateLayout(@LayoutRes int layoutResID) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied before setContentView wraps it.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    //拨打指定的号码
    protected void callPhone(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in and leaves placing the
            // call to the user; "123" becomes "tel:123".
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            showMessage("您呼叫的电话号码为空，请联系管理员");
        }
    }

    protected void openPage(String url) {
        Navigator.open(this, url);
    }

    //初始化状态栏颜色及模式
    protected void initStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorPrimaryDark));
        StatusBarTextUtils.setDarkMode(this, false);
    }

    //注册事件总线
    protected void registerEventBus() {
        // EventBus throws when the same subscriber registers twice, so the check lets subclasses
        // call this from more than one place.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    //反注册事件总线
    protected void unregisterEventBus() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is parsed first so the fields it fills are ready for every later step.
        parseIntent(getIntent());
        inflateLayout(getLayoutId());
        // Binding must follow inflateLayout, because ButterKnife looks the views up in the content
        // view that now exists.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        setupTransition(savedInstanceState);
        // Runs last, once the views, status bar and transition are ready.
        initData();
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        // Closes the progress dialog before the window goes away; if none was ever shown,
        // showProgress still creates one first and then cancels it.
        showProgress(false);
        super.onDestroy();
        // Unbinding clears the bound view fields; the field is null when onCreate stopped before
        // the bind step.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


}
