// Stand-in for SmartRefreshLayout's api.RefreshLayout under its shortened name: the layout handed to the listeners.
package com.scwang.smartrefresh.layout.e;

public interface j_2 {
}
