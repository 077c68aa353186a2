/*
 * Shows at most one section header row in a vlayout delegate adapter. The row exists only while a
 * header model is set, and binding shows its title and shows or hides the "more" text and arrow
 * together. A click on either of those two views tags the view with the current header model and
 * passes it, with the bound position, to the registered ItemClickListener. The header, the
 * listener and a top margin are the state shared between setting and binding.
 */
package com.garroren.view.emergency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.garroren.listener.ItemClickListener;
import com.garroren.model.entity.UIModelContactHeader;
import com.garroren.view.base.BaseDelegateAdapter;
import com.govern.cadre.staff.R;

public class ContactHeaderAdapter extends BaseDelegateAdapter<ContactHeaderAdapter.HeaderViewHolder> {
    private ItemClickListener listener;
    private UIModelContactHeader header;
    private int topMargin = 0;

    public ContactHeaderAdapter(Context context, LayoutHelper layoutHelper, VirtualLayoutManager.LayoutParams layoutParams) {
        super(context, layoutHelper, layoutParams);
    }

    @Override
    public int getContentItemCount() {
        // The count is read from header each time it is asked for, so a null header yields no row
        // and onBindContentViewHolder is not reached for it.
        if (header != null){
            return 1;
        }
        return 0;
    }

    @Override
    public HeaderViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.head_list_layout, parent,false));
    }

    @Override
    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public void setHeader(UIModelContactHeader header) {
        this.header = header;
    }

    @Override
    public void onBindContentViewHolder(HeaderViewHolder holder, final int position) {
        if (holder != null) {
            // Builds RelativeLayout params from the current ones, which carries over width and
            // height, so that only the top margin changes on each bind.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.itemView.getLayoutParams());
            params.setMargins(0, topMargin, 0, 0);
            holder.itemView.setLayoutParams(params);
            holder.titleView.setText(header.getTitle());
            // The "more" text and the arrow always share one visibility, taken from isShowMore.
            if (header.isShowMore()){
                holder.moreView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
            }else{
                holder.moreView.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
            }

            // The listener is checked when the click happens, not at bind time, so a listener set
            // after binding still gets clicks. The position passed is the one captured at bind
            // time.
            holder.moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        v.setTag(header);
                        listener.onItemClick(v, position);
                    }
                }
            });

            holder.arrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        v.setTag(header);
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /**
     * Looks up the title, "more" and arrow views once per inflated row, so binding needs no
     * further view searches.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, moreView;
        public ImageView arrowView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleText);
            moreView = itemView.findViewById(R.id.moreText);
            arrowView = itemView.findViewById(R.id.arrowView);
        }

    }
}
