/*
 * Starts the pickers for chat attachments. Each method only launches a screen, and the choice
 * comes back to the activity's onActivityResult under the given request code.
 */
package com.cydania.convenientpeople.chats.util;

import android.app.Activity;
import android.content.Intent;

import com.cydania.convenientpeople.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 聊天里打开相册、音频和文件选择
 */
public class PictureFileUtil {

    /**
     * 选图片，结果由 PictureSelector.obtainMultipleResult 读取
     */
    public static void openGalleryPic(Activity activity, int requestCode) {
        // Allows up to 9 images, loads thumbnails through Glide, and compresses the selection
        // before returning it.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .compress(true)
                .forResult(requestCode);
    }

    /**
     * 选音频
     */
    public static void openGalleryAudio(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选文件
     */
    public static void openFile(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
