/*
 * At process start, hands the application to ImageUrlUtils before anything else runs, then plants
 * ReleaseLogTree so every Timber call goes through it.
 */
package com.garroren;

import android.app.Application;

import com.garroren.ui.util.ReleaseLogTree;
import com.garroren.utils.ImageUrlUtils;

import timber.log.Timber;

public class StaffApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageUrlUtils.init(this);
        Timber.plant(new ReleaseLogTree());
    }
}
