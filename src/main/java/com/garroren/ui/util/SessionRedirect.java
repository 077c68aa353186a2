/*
 * Ends the user's session after an authorization failure. handleErrorCode picks a message for
 * codes 401 and 5002, and forceLogout shows that message as a toast if it is non-empty, logs the
 * TUser out and opens the login screen. Any other code, including the -1 from handleUnauthorized,
 * logs out without a toast.
 */
package com.garroren.ui.util;

import android.content.Context;

import com.garroren.model.TUser;
import com.garroren.utils.ActivityUtils;
import com.garroren.utils.ImageUrlUtils;
import com.garroren.utils.StringUtils;
import com.garroren.utils.ToastUtils;
import com.garroren.view.RootActivity;
import com.garroren.view.login.LoginActivity;
import com.govern.cadre.staff.R;

public class SessionRedirect {

    public static void handleUnauthorized() {
        handleErrorCode(-1);
    }

    public static void handleErrorCode(int errCode) {
        final Context context = ImageUrlUtils.getContext();
        String msg = "";
        switch (errCode) {
            case 401:
                // The message comes from a string resource, so it follows the app's language; any
                // other code keeps the empty string.
                msg = context.getString(R.string.login_session_expired);
                break;
            case 5002:
                msg = "账号在别处登陆，您已被迫下线";
                break;
        }

        forceLogout(msg);
    }

    public static void openRootPage(Context context) {
        RootActivity.start(context);
        ActivityUtils.startActivity(RootActivity.class, false);
    }

    public static void forceLogout(String errMsg) {
        final Context context = ImageUrlUtils.getContext();
        if (StringUtils.isNotEmpty(errMsg)) {
            ToastUtils.show(errMsg);
        }

        // Logout runs before the login screen starts, so that screen finds the user already signed
        // out.
        TUser.getInstance().logout();
        LoginActivity.start(context);
        ActivityUtils.startActivity(LoginActivity.class, false);
    }
}
