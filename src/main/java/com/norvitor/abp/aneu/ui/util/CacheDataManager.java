/*
 * Adds up the file lengths under the app's internal cache directory, plus the external cache
 * directory when external storage is mounted.
 */
package com.norvitor.abp.aneu.ui.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheDataManager {

    /**
     * 应用内部与外部缓存目录的字节数
     */
    public static long getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return size;
    }

    /**
     * Recursive walk. A null or missing path gives 0, and a file gives its length. A directory
     * gives the sum of its children, and an unreadable one, where listFiles returns null, counts
     * as 0. For example, files of 10 and 20 bytes plus an empty subfolder give 30.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
