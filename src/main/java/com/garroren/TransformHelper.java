/*
 * Wraps a BlurTransformation in RequestOptions via bitmapTransform, ready to pass to a Glide
 * request's apply().
 */
package com.garroren;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class TransformHelper {

    public static RequestOptions blur(BlurTransformation transformation) {
        return RequestOptions.bitmapTransform(transformation);
    }
}
