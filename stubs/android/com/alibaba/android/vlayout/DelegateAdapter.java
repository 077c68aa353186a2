// Stand-in for vlayout's DelegateAdapter, for its Adapter: a RecyclerView adapter that names the LayoutHelper of its rows.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class holds only Adapter; vlayout's DelegateAdapter is itself a RecyclerView adapter.
 */
public class DelegateAdapter {

    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
