package com.garroren.view.home.commponent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garroren.model.entity.ModelPopupVideo;
import com.govern.cadre.staff.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list sliding up from the bottom: one row per item, tapping one reports its position and
 * closes the popup.
 */
public class OnLinePlayListPopup extends BottomPopupView {

    public interface OnItemChooseListener {
        void onItemChoose(int position);
    }

    private final List<ModelPopupVideo> models = new ArrayList<>();
    private OnItemChooseListener listener;
    private LinearLayout listLayout;

    public OnLinePlayListPopup(@NonNull Context context) {
        super(context);
    }

    public void setOnItemChooseListener(OnItemChooseListener listener) {
        this.listener = listener;
    }

    public void setModelList(List<ModelPopupVideo> list) {
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.component_bottom_popup;
    }

    @Override
    protected void q() {
        super.q();
        listLayout = findViewById(R.id.component_popup_list);
        findViewById(R.id.component_popup_cancel).setOnClickListener(v -> f());
    }

    @Override
    protected void s() {
        super.s();
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            TextView row = (TextView) inflater.inflate(R.layout.component_bottom_popup_item, listLayout, false);
            row.setText(models.get(i).getTitle());
            row.setOnClickListener(v -> {
                f();
                if (listener != null) {
                    listener.onItemChoose(position);
                }
            });
            listLayout.addView(row);
        }
    }
}
