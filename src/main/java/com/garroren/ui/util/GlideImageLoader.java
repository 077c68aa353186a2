/*
 * Loads whatever path or model object it is given into the supplied ImageView with Glide,
 * center-cropped to fill the view.
 */
package com.garroren.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImageLoader extends com.youth.banner.h.a {

    @Override
    public void a(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
