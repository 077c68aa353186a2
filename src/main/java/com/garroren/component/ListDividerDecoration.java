/*
 * Reserves a strip of size pixels after each row in getItemOffsets and paints that same strip in
 * onDraw. The line therefore sits in space the row gave up rather than over its content. Both
 * passes ask hasDivider, which skips unbound rows and skips the last adapter item unless drawLast
 * is set. Any orientation value other than VERTICAL is treated as horizontal.
 */
package com.garroren.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.govern.cadre.staff.R;

/**
 * A thin line between list rows: under each row for a vertical list, right of it for a horizontal
 * one.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int orientation;
    private final boolean drawLast;
    private final int size;

    /**
     * @param orientation RecyclerView.VERTICAL (1) or HORIZONTAL (0)
     * @param drawLast    whether the last row also gets a line after it
     */
    public ListDividerDecoration(Context context, int orientation, boolean drawLast) {
        this(context, orientation, drawLast, 0.5f);
    }

    /**
     * A vertical list with lines heightDp thick, none after the last row.
     */
    public ListDividerDecoration(Context context, float heightDp) {
        this(context, RecyclerView.VERTICAL, false, heightDp);
    }

    private ListDividerDecoration(Context context, int orientation, boolean drawLast, float sizeDp) {
        this.orientation = orientation;
        this.drawLast = drawLast;
        // Converts dp to whole pixels, never below 1. At density 2, 0.5dp is 1px; at 1.5,
        // round(0.75) gives 1; at 0.75, round(0.375) gives 0, which is raised to 1.
        this.size = Math.max(1, Math.round(sizeDp * context.getResources().getDisplayMetrics().density));
        paint.setColor(ContextCompat.getColor(context, R.color.component_divider));
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter the count is 0, so no row gets a line unless drawLast is true.
        int count = adapter == null ? 0 : adapter.getItemCount();
        return drawLast || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Set explicitly so rows without a divider keep zero insets.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // Starts below the bottom margin and follows translationY, so the line moves with
                // its row during item animations; it spans the parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                // The horizontal mirror: placed right of the row's right margin and translationX,
                // and spanning the padded height.
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
