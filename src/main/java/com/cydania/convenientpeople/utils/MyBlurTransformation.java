/*
 * Glide transformation that blurs cheaply. It first draws the source, shrunk by the sampling
 * factor, into a pooled ARGB_8888 bitmap. It then runs three rounds of a horizontal and a vertical
 * box blur over that bitmap's pixels. equals, hashCode and updateDiskCacheKey all depend on radius
 * and sampling, so Glide's memory and disk caches keep results for different settings apart. The
 * small bitmap is returned as it is, and outWidth and outHeight are not used.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide高斯模糊：先按sampling缩小，再做radius半径的模糊
 */
public class MyBlurTransformation extends BitmapTransformation {

    /**
     * Fixed prefix shared by the hash and the disk cache key.
     */
    private static final String ID = "com.cydania.convenientpeople.utils.MyBlurTransformation";

    private int radius;
    private int sampling;

    public MyBlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Sizes are floored at 1 so very small sources still yield a valid bitmap; for example,
        // 1080x720 with sampling 4 becomes 270x180.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling makes a full-size draw at 0,0 exactly fill the shrunken
        // bitmap, and the filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        blur(bitmap, radius);
        return bitmap;
    }

    /**
     * 三次水平+垂直的盒式模糊，近似高斯模糊
     */
    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        // The radius is spread over three passes with at least 1 each: radius 25 gives 8 per pass.
        int r = Math.max(1, radius / 3);
        for (int i = 0; i < 3; i++) {
            // Each round blurs rows from pixels into temp, then columns from temp back into
            // pixels, so pixels holds the current result after every round.
            boxBlur(pixels, temp, w, h, r, true);
            boxBlur(temp, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer samples: with r
                // = 8, i = 0 averages 9 pixels instead of 17.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    // The unsigned shift keeps alpha in 0-255; each channel is summed separately
                    // and later divided by the integer count.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                dst[index] = ((a / count) << 24) | ((red / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MyBlurTransformation
                && ((MyBlurTransformation) o).radius == radius
                && ((MyBlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Built only from ID, radius and sampling, so transformations that are equal under equals
        // also share a hash.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

}
