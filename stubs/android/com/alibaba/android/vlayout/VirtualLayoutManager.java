// Stand-in for vlayout's VirtualLayoutManager, for its LayoutParams: the row layout params a delegate adapter gives its rows.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is not a layout manager, unlike vlayout's, which extends LinearLayoutManager.
 */
public class VirtualLayoutManager {

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
