/*
 * Two path helpers for file messages that accept null: the name after the last slash, and the size
 * in bytes.
 */
package com.cydania.convenientpeople.chats.util;

import java.io.File;

/**
 * 聊天文件消息用到的文件工具
 */
public class FileUtils {

    /**
     * 路径最后一个 "/" 之后的部分
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        // A path without '/' gives lastIndexOf -1, so the whole path is returned; "a/b.txt" yields
        // "b.txt".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件字节数，文件不存在时为 0
     */
    public static long getFileLength(String path) {
        if (path == null) {
            return 0;
        }
        return new File(path).length();
    }
}
