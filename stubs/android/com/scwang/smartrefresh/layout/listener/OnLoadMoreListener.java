// Stand-in for SmartRefreshLayout's listener.OnLoadMoreListener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.e.j_2;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull j_2 refreshLayout);
}
