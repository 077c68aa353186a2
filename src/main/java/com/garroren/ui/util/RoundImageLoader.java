/*
 * Creates RImageView views set up with the radius given at construction, and loads images into
 * them with Glide, center-cropped. The same radius is applied to every view this loader creates.
 */
package com.garroren.ui.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RImageView;

public class RoundImageLoader extends com.youth.banner.h.a {

    private float radius;

    /**
     * The int is widened to float when stored, and a(Context) passes it to each new view's helper.
     */
    public RoundImageLoader(int radius) {
        this.radius = radius;
    }

    @Override
    public ImageView a(Context context) {
        RImageView imageView = new RImageView(context);
        imageView.getHelper().a(radius);
        return imageView;
    }

    @Override
    public void a(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
