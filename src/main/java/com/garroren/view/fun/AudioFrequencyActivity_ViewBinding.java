/*
 * Connects AudioFrequencyActivity's player, background, title and cover fields and its four
 * control buttons to the views in source by id, and routes clicks on all four buttons to its
 * onViewClicked. The four button views are kept here so unbind can remove their listeners. unbind
 * clears every bound field and those listeners, and a second call throws.
 */
package com.garroren.view.fun;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garroren.component.EmptyControlVideo;
import com.govern.cadre.staff.R;
import com.ruffian.library.widget.RImageView;

public class AudioFrequencyActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null target marks the bindings as already cleared.
     */
    private AudioFrequencyActivity target;

    /**
     * Held so unbind can still reach the buttons after their target fields have been cleared.
     */
    private View beforeBtnView;
    private View playBtnView;
    private View puaseBtnView;
    private View nextBtnView;

    @UiThread
    public AudioFrequencyActivity_ViewBinding(final AudioFrequencyActivity target, View source) {
        this.target = target;

        View view;
        // The first four views are looked up and cast in one step and get no listeners. Each
        // quoted text names the field in the error raised when the id is absent.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.emptyControlVideo, "field 'videoPlayer'", EmptyControlVideo.class);
        target.bgView = Utils.findRequiredViewAsType(source, R.id.bgView, "field 'bgView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        target.thumbView = Utils.findRequiredViewAsType(source, R.id.thumbView, "field 'thumbView'", RImageView.class);
        // Each button is looked up, cast and kept, then given a debouncing listener that forwards
        // the clicked view to onViewClicked, where its id picks the action.
        view = Utils.findRequiredView(source, R.id.beforeBtn, "field 'beforeBtn' and method 'onViewClicked'");
        target.beforeBtn = Utils.castView(view, R.id.beforeBtn, "field 'beforeBtn'", ImageButton.class);
        beforeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.playBtn, "field 'playBtn' and method 'onViewClicked'");
        target.playBtn = Utils.castView(view, R.id.playBtn, "field 'playBtn'", ImageButton.class);
        playBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.puaseBtn, "field 'puaseBtn' and method 'onViewClicked'");
        target.puaseBtn = Utils.castView(view, R.id.puaseBtn, "field 'puaseBtn'", ImageButton.class);
        puaseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", ImageButton.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reads and clears target first, so any later call throws. Fields are nulled before listeners
     * are removed, which is why the button views were kept separately.
     */
    @Override
    @CallSuper
    public void unbind() {
        AudioFrequencyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayer = null;
        target.bgView = null;
        target.titleTextView = null;
        target.thumbView = null;
        target.beforeBtn = null;
        target.playBtn = null;
        target.puaseBtn = null;
        target.nextBtn = null;

        beforeBtnView.setOnClickListener(null);
        beforeBtnView = null;
        playBtnView.setOnClickListener(null);
        playBtnView = null;
        puaseBtnView.setOnClickListener(null);
        puaseBtnView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
