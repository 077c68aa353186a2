// Stand-in for RWidgetHelper's helper.RImageViewHelper (a(float) = setCorner, the corner radius in px).
package com.ruffian.library.widget.helper;

import android.view.View;

public class RImageViewHelper {
    private final View view;
    private float corner;

    public RImageViewHelper(View view) {
        this.view = view;
    }

    public RImageViewHelper a(float corner) {
        this.corner = corner;
        view.invalidate();
        return this;
    }

    public float getCorner() {
        return corner;
    }
}
