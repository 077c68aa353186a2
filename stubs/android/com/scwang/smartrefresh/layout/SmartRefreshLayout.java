// Stand-in for SmartRefreshLayout 1.x: a FrameLayout around its list that calls the refresh listener on a pull down and the load-more listener on a pull up (e = finishRefresh, c = finishLoadMore, h = setEnableLoadMore, a = setOnRefreshLoadMoreListener).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.e.j_2;
import com.scwang.smartrefresh.layout.g.e_2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements j_2 {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore;
    private boolean manualLoadMore;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private final int touchSlop;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    // setOnRefreshLoadMoreListener: b is onRefresh, a is onLoadMore
    public SmartRefreshLayout a(final e_2 listener) {
        refreshListener = listener == null ? null : layout -> listener.b(layout);
        loadMoreListener = listener == null ? null : layout -> listener.a(layout);
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || (!manualLoadMore && listener != null);
        return this;
    }

    // setEnableLoadMore
    public SmartRefreshLayout h(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    // finishRefresh
    public SmartRefreshLayout e() {
        // Ends the refresh at once, with no header animation or delay, unlike the library's
        // finishRefresh.
        refreshing = false;
        return this;
    }

    // finishLoadMore
    public SmartRefreshLayout c() {
        loading = false;
        return this;
    }

    // finishLoadMore(success): this stand-in shows no footer, so success and failure end alike
    public SmartRefreshLayout c(boolean success) {
        return c();
    }

    /**
     * Calls the refresh listener synchronously before returning, with no header animation first,
     * unlike the library's autoRefresh.
     */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            float dy = ev.getY() - downY;
            View content = getChildAt(0);
            return (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1));
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > triggerDistance) {
                autoRefresh();
            } else if (dy < -triggerDistance) {
                autoLoadMore();
            }
        }
        return true;
    }
}
