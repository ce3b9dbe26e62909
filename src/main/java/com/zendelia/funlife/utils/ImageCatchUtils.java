package com.zendelia.funlife.utils;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache.
 */
public class ImageCatchUtils {

    private static final ImageCatchUtils INSTANCE = new ImageCatchUtils();

    public static ImageCatchUtils getInstance() {
        return INSTANCE;
    }

    private File cacheDir() {
        return Glide.getPhotoCacheDir(Utils.getApp());
    }

    /**
     * The cache size as text, e.g. "0.00MB".
     */
    public String getCacheSize() {
        return String.format(Locale.US, "%.2fMB", folderSize(cacheDir()) / 1024f / 1024f);
    }

    /**
     * Clears the memory cache now and the disk cache on a background thread.
     */
    public void clearImageAllCache() {
        Glide.get(Utils.getApp()).clearMemory();
        new Thread(() -> Glide.get(Utils.getApp()).clearDiskCache()).start();
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += folderSize(child);
        }
        return size;
    }
}
