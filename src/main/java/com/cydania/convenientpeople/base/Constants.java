/*
 * Computes the cache and picture directory paths once, when the class is first loaded, from the
 * application's own directories.
 */
package com.cydania.convenientpeople.base;

import android.os.Environment;

import com.cydania.convenientpeople.MyApplication;

import java.io.File;

/**
 * 全局常量。路径取自应用目录，所以只能在Application.onCreate之后使用
 */
public class Constants {

    //================= PATH ====================

    public static final String PATH_DATA = MyApplication.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

    //网络请求缓存目录
    public static final String PATH_CACHE = PATH_DATA + "/NetCache";

    //分享图片的保存目录
    public static final String DOWNLOAD_IMAGE = getPicturesDir() + "/DownloadImage";

    /**
     * External storage can be unavailable, which gives null; the path then falls back to
     * PATH_DATA, which must be declared above DOWNLOAD_IMAGE so it is already set when this runs.
     */
    private static String getPicturesDir() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir != null ? dir.getAbsolutePath() : PATH_DATA;
    }

}
