// Stand-in for Banner's loader.ImageLoader under its shortened name (a(Context) = createImageView, a(Context, Object, ImageView) = displayImage).
package com.youth.banner.h;

import android.content.Context;
import android.widget.ImageView;

public abstract class a {

    public ImageView a(Context context) {
        return new ImageView(context);
    }

    public abstract void a(Context context, Object path, ImageView imageView);
}
