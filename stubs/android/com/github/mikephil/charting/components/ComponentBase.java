// Stand-in for MPAndroidChart components.ComponentBase (a(boolean) setEnabled, a(int) setTextColor, a(float) setTextSize).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    // in dp
    protected float mTextSize = 10f;

    public void a(boolean enabled) {
        mEnabled = enabled;
    }

    public void a(int color) {
        mTextColor = color;
    }

    /**
     * The library clamps the size to between 6 and 24 dp; this stub keeps any size.
     */
    public void a(float size) {
        mTextSize = size;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
