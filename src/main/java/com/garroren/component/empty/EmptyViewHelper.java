/*
 * Holds the context given at construction and inflates the empty layout from it on every
 * getEmptyView call, caching nothing.
 */
package com.garroren.component.empty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.govern.cadre.staff.R;

/**
 * Builds the "暂无数据" view a list adapter shows in place of its rows when it has no data. Each
 * call returns a new view, so one helper can serve several lists.
 */
public class EmptyViewHelper {

    private final Context context;

    public EmptyViewHelper(Context context) {
        this.context = context;
    }

    /**
     * attachToRoot is false, so the throwaway parent only shapes the layout params, and the
     * returned view has no parent.
     */
    public View getEmptyView() {
        // Inflated against a FrameLayout so the view keeps its match_parent size from the XML.
        return LayoutInflater.from(context).inflate(R.layout.component_empty_view, new FrameLayout(context), false);
    }
}
