package com.garroren.view.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garroren.listener.ItemClickListener;

/**
 * One section of a vlayout list: its rows come from the content methods, laid out by the given helper.
 */
public abstract class BaseDelegateAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final VirtualLayoutManager.LayoutParams layoutParams;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public abstract int getContentItemCount();

    public abstract VH onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(VH holder, int position);

    public void setItemClickListener(ItemClickListener listener) {
    }

    @Override
    public int getItemCount() {
        return getContentItemCount();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateContentViewHolder(parent, viewType);
        if (layoutParams != null) {
            holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindContentViewHolder(holder, position);
    }
}
