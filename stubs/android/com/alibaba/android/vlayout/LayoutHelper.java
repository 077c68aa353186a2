// Stand-in for vlayout's LayoutHelper: how one delegate adapter's rows are laid out. No caller lays rows out with it yet.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
}
