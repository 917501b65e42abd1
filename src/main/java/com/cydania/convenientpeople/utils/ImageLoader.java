/*
 * Loads an image URL into an ImageView through Glide, with the request tied to the lifecycle of
 * the given context.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide加载图片
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

}
