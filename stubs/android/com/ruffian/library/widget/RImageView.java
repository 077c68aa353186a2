// Stand-in for RWidgetHelper's RImageView: an ImageView drawn with rounded corners.
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ruffian.library.widget.helper.RImageViewHelper;

public class RImageView extends ImageView {
    private final RImageViewHelper helper = new RImageViewHelper(this);
    private final Path clip = new Path();

    public RImageView(Context context) {
        super(context);
    }

    /**
     * XML corner attributes are ignored here, unlike RWidgetHelper, which reads them from attrs;
     * only the helper's a(float) sets a radius.
     */
    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RImageViewHelper getHelper() {
        return helper;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float corner = helper.getCorner();
        if (corner <= 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), corner, corner, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
