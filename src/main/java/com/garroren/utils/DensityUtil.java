package com.garroren.utils;

import android.content.res.Resources;

/**
 * Converts dp to whole pixels with the system display density, rounding to the nearest pixel.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
