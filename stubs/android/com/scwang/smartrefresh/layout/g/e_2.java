// Stand-in for SmartRefreshLayout's listener.OnRefreshLoadMoreListener under its shortened name (a = onLoadMore, b = onRefresh).
package com.scwang.smartrefresh.layout.g;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.e.j_2;

public interface e_2 {
    void a(@NonNull j_2 refreshLayout);

    void b(@NonNull j_2 refreshLayout);
}
