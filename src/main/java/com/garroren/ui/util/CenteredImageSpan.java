/*
 * ImageSpan that draws its drawable centred vertically on the text line rather than resting on the
 * baseline. The drawable's bounds must already be set, because draw uses bounds.bottom as the
 * image height when positioning it.
 */
package com.garroren.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * <strong>警告：使用{@link CenteredImageSpan#CenteredImageSpan(Drawable)}
 * 构造方法传入的drawable必须调用setBounds方法进行设置。</strong>
 *
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);

    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, @NonNull Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        // font metrics of text to be replaced

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // The text's vertical middle is the average of y+ascent and y+descent (ascent is
        // negative), minus half the image height. E.g. y=100, ascent=-30, descent=8, bottom=40:
        // (108+70)/2=89, minus 20 gives 69.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom/2;

        // save/restore keeps the translation from shifting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
