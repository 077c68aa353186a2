/*
 * Wires VideoPlayerActivity's views once its layout is set: the constructor fills mDetailPlayer
 * and hooks the back view's click to onViewClicked, and unbind undoes both. BaseActivity keeps the
 * instance that ButterKnife.bind returns and calls unbind in onDestroy.
 */
package com.garroren.view.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.LandLayoutVideo;
import com.govern.cadre.staff.R;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
    private VideoPlayerActivity target;

    private View backView;

    @UiThread
    public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or has another type, so a layout
        // without detail_player fails at bind time.
        target.mDetailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetailPlayer'", LandLayoutVideo.class);

        View view;
        view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops clicks that come in quick succession, so a fast double tap
        // gives one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayerActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDetailPlayer = null;

        // The listener is removed so the view stops holding the activity through it.
        backView.setOnClickListener(null);
        backView = null;
    }
}
