/*
 * Gives fragment pages the same start-up steps as the activity base: onCreateView inflates the
 * layout, binds views to it and runs the page hooks. onDestroyView unregisters from EventBus and
 * releases the bindings. The dialing, page-opening and refresh helpers mirror the activity ones
 * but use the host activity as context.
 */
package com.garroren.view.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garroren.utils.Navigator;
import com.garroren.utils.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends ToolbarFragment implements PageLifecycle {

    protected Unbinder unbinder;
    protected View contentView;

    //结束刷新
    public void finishRefreshing(SmartRefreshLayout refreshLayout) {
        // Null is ignored, so pages without a refresh layout can call this.
        if (refreshLayout != null) {
            refreshLayout.e();
            refreshLayout.c();
        }
    }

    //打开指定电话
    protected void callPhone(String phone) {
        if (StringUtils.isNotEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in without placing the call;
            // "123" becomes "tel:123".
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } else {
            showMessage("您呼叫的电话号码为空，请联系管理员");
        }
    }

    protected void registerEventBus() {
        // The check avoids EventBus's exception on a second register, for example when a new view
        // is created for the same fragment.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    protected void openPage(String url) {
        Navigator.open(getActivity(), url);
    }

    protected void unregisterEventBus() {
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing the container with false takes its layout params without attaching, since the
        // fragment manager adds the returned view itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        // Binding targets contentView because the fragment's own view is not set until this method
        // returns.
        unbinder = ButterKnife.bind(this, contentView);
        // Fragments have no launch intent here, so parseIntent receives null and implementations
        // must cope with it.
        parseIntent(null);
        setupTransition(savedInstanceState);
        initData();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration is undone per view, so a fragment whose view is recreated must register
        // again.
        unregisterEventBus();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
