/*
 * Reports external storage capacity in decimal megabytes, or -1 when the storage state read at
 * class load is not mounted.
 */
package com.velnodex.employer.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SDCardUtils {

    // 取SD卡的状态
    public static String sdcard = Environment.getExternalStorageState();
    // state的值为mounted代表SD卡可用
    public static String state = Environment.MEDIA_MOUNTED;
    // 取得SD卡的路径
    public static File file = Environment.getExternalStorageDirectory();
    /**
     * These static fields are set once when the class loads, so the mount state and path are not
     * read again on later calls.
     */
    public static StatFs statFs = new StatFs(file.getPath());


    // 计算SD卡的总空间
    private long getTotalSize() {
        // getBlockCount()方法取得数是文件系统文件块的数量，getBlocksize()方法取得数是文件系统中文件块的大小。
        if (sdcard.equals(state)) {
            long blockCount = statFs.getBlockCount();
            long blockSize = statFs.getBlockSize();
            long total = (blockCount * blockSize) / 1000 / 1000;
            return total;
        } else {
            return -1;
        }
    }

    // 计算SD卡的剩余空间
    public static long getAvailableSize() {
        if (sdcard.equals(state)) {
            // getAvailableBlocks()方法取得的数是应用可用的空闲块数，不包括系统保留的块
            long availableBlocks = statFs.getAvailableBlocks();
            long blockSize = statFs.getBlockSize();
            // Divides bytes by 1000 twice: 1,000,000 free blocks of 4096 bytes is 4,096,000,000
            // bytes, reported as 4096.
            long available = (availableBlocks * blockSize) / 1000 / 1000;
            return available;
        } else {
            return -1;
        }
    }
}
