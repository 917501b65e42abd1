/*
 * Banner image loader that expects each banner item to be a TopBnner, loads its image URL with
 * Glide and crops it to fill the view.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.bean.home.TopBnner;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图的图片加载，轮播数据是TopBnner
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An item of any other type passed as path throws ClassCastException here.
        TopBnner topBnner = (TopBnner) path;
        Glide.with(context).load(topBnner.getImg()).into(imageView);
    }

}
