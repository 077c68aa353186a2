/*
 * Keeps the pager out of touch handling entirely. onInterceptTouchEvent returns false, so children
 * still get every gesture, and onTouchEvent returns false, so drags never move the pager;
 * setCurrentItem is left as inherited.
 */
package com.garroren.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not page on a swipe; pages change only through setCurrentItem (e.g. from
 * its tabs).
 */
public class VNoScrollViewPager extends ViewPager {

    public VNoScrollViewPager(Context context) {
        super(context);
    }

    public VNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
