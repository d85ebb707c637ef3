/*
 * cleanApplicationData passes each root to deleteFilesIn, which recurses into subdirectories and
 * deletes only plain files, so the folder tree stays in place.
 */
package com.obvara.util;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存：内部与外部缓存目录以及给定目录下的文件（目录本身保留）
 */
public class DataClearManagerUtil {

    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getExternalCacheDir());
        if (filepath != null) {
            for (String path : filepath) {
                if (path != null && !path.isEmpty()) deleteFilesIn(new File(path));
            }
        }
    }

    private static void deleteFilesIn(File dir) {
        // getExternalCacheDir can return null, and listFiles returns null for a non-directory;
        // both count as nothing to delete.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) deleteFilesIn(file);
            else file.delete();
        }
    }
}
