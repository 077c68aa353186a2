package com.garroren.view.home.commponent;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garroren.component.popup.SBottomPopupView;
import com.garroren.model.entity.ModelPopupVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The play list sliding up from the bottom: one row per item, tapping one reports its position and
 * closes the popup.
 */
public class OnLinePlayListPopup extends SBottomPopupView {

    public interface OnItemChooseListener {
        void onItemChoose(int position);
    }

    private final List<ModelPopupVideo> models = new ArrayList<>();
    private OnItemChooseListener listener;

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
    protected List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (ModelPopupVideo model : models) {
            labels.add(model.getTitle());
        }
        return labels;
    }

    @Override
    protected void choose(int position) {
        if (listener != null) {
            listener.onItemChoose(position);
        }
    }
}
