// Stand-in for SmartRefreshLayout's listener.OnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.e.j_2;

public interface OnRefreshListener {
    void onRefresh(@NonNull j_2 refreshLayout);
}
