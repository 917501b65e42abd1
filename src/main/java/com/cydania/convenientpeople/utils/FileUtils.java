/*
 * Formats a byte count as text in bytes, KB, MB or GB, picking the largest unit whose threshold
 * the size reaches.
 */
package com.cydania.convenientpeople.utils;

import java.text.DecimalFormat;

public class FileUtils {

    /**
     * 返回byte的数据大小对应的文本
     */
    public static String getDataSize(long size) {
        // The pattern always prints two decimals: 1536 gives 1.5 KB, printed as "1.50KB", while
        // 1000 stays "1000bytes".
        DecimalFormat formater = new DecimalFormat("####.00");
        if (size < 1024) {
            return size + "bytes";
        } else if (size < 1024 * 1024) {
            float kbsize = size / 1024f;
            return formater.format(kbsize) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            float mbsize = size / 1024f / 1024f;
            return formater.format(mbsize) + "MB";
        } else {
            float gbsize = size / 1024f / 1024f / 1024f;
            return formater.format(gbsize) + "GB";
        }
    }

}
