/*
 * Adds up the byte sizes of the app's internal and external cache directories and formats the
 * total as readable text. It can also delete everything inside both directories. Both tasks walk
 * the folder tree recursively, and both treat a missing directory as empty.
 */
package com.cloud.zuhao.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存：应用内部和外部缓存目录的大小，以及清空它们
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        // `getExternalCacheDir` can return null, for example when no external storage is mounted.
        // `getFolderSize` counts that as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    //清空缓存目录里的文件，目录本身保留
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // `listFiles` returns null when the directory cannot be read, and that branch is then
        // counted as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The children are emptied first, because a directory must be empty before
                // `delete` can remove it.
                deleteChildren(child);
                child.delete();
            }
        }
    }

    //如 0B、12.50KB、3.20MB
    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // The value is divided by 1024 until it drops below 1024 or reaches GB. For example,
        // 5,000,000 bytes becomes 4882.8 KB, then 4.77 MB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format("%.2f", value) + units[unit];
    }
}
