/*
 * Builds on BottomPopupView: getImplLayoutId supplies the layout, q() finds the list container and
 * wires the cancel row, and s() rebuilds one row per item from labels(). setData replaces the
 * items and the type, and choose reports a tap to the listener along with that type. Subclasses
 * can change row text through labels() and the tap handling through choose().
 */
package com.garroren.component.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garroren.model.staff.DictionaryInfo;
import com.govern.cadre.staff.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom, with a cancel row. Each row shows an item's value;
 * tapping one reports it and closes the popup.
 */
public class SBottomPopupView extends BottomPopupView {

    public interface OnItemChooseListener {
        /**
         * @param type the type given to setData / setItems with the list
         */
        void onItemChoose(int type, int position, DictionaryInfo item);
    }

    /**
     * Filled only by setData, which copies the given list, so later changes to the caller's list
     * don't show here.
     */
    private final List<DictionaryInfo> items = new ArrayList<>();
    private int type;
    private OnItemChooseListener listener;
    private LinearLayout listLayout;

    public SBottomPopupView(@NonNull Context context) {
        super(context);
    }

    public void setOnItemChooseListener(OnItemChooseListener listener) {
        this.listener = listener;
    }

    /**
     * The rows to show next; type is handed back with the chosen item.
     */
    public void setData(int type, List<DictionaryInfo> data) {
        this.type = type;
        // A null list leaves the popup with no rows.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.component_bottom_popup;
    }

    @Override
    protected void q() {
        super.q();
        // s() uses listLayout, so it relies on q() having run first.
        listLayout = findViewById(R.id.component_popup_list);
        findViewById(R.id.component_popup_cancel).setOnClickListener(v -> f());
    }

    @Override
    protected void s() {
        super.s();
        // Clearing first means each s() call shows exactly the current items, never duplicates.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<String> labels = labels();
        for (int i = 0; i < labels.size(); i++) {
            // Copied into a final local so each click lambda keeps its own row index.
            final int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.component_bottom_popup_item, listLayout, false);
            row.setText(labels.get(i));
            row.setOnClickListener(v -> {
                // f() is called before choose, so the listener runs after it.
                f();
                choose(position);
            });
            listLayout.addView(row);
        }
    }

    /**
     * The text of each row.
     */
    protected List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (DictionaryInfo item : items) {
            // One label per item, in the same order, so label index i is item index i when choose
            // is called.
            labels.add(item.getValue());
        }
        return labels;
    }

    protected void choose(int position) {
        if (listener != null) {
            listener.onItemChoose(type, position, items.get(position));
        }
    }
}
