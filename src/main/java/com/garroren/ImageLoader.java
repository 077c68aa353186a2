/*
 * Static pass-through to Glide.with(View), so any screen holding a view can start an image request
 * from it.
 */
package com.garroren;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide requests tied to a view's lifecycle (its fragment or activity).
 */
public class ImageLoader {

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
