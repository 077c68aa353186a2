package com.garroren.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * Where received files are saved: the app's external files folder, or its internal files
     * folder when no external storage is mounted.
     */
    public static String getStorageDir() {
        Context context = ImageUrlUtils.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
