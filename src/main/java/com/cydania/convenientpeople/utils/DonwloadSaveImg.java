/*
 * Downloads an image with Glide on a new background thread, inserts it into the system gallery
 * through MediaStore, then posts a success or failure toast back to the main thread.
 */
package com.cydania.convenientpeople.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/**
 * 下载网络图片并保存到系统相册
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String filePath) {
        // Only the application context is captured, so the thread does not hold on to the calling
        // activity.
        final Context appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String result;
            try {
                // submit().get() blocks until the bitmap is decoded, which is why this runs on a
                // worker thread and not on the main thread.
                Bitmap bitmap = Glide.with(appContext).asBitmap().load(filePath).submit().get();
                String uri = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
                result = uri != null ? "图片保存成功" : "图片保存失败";
            } catch (Exception e) {
                e.printStackTrace();
                result = "图片保存失败";
            }
            final String msg = result;
            // The toast is posted to the main looper's handler because the worker thread has no
            // looper of its own.
            handler.post(() -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }

}
