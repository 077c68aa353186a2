package com.garroren.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark (for light bars) or light status bar icons and text; Android 6 and up.
 */
public class StatusBarTextUtils {

    public static void setDarkMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
