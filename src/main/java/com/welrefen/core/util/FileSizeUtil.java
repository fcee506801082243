package com.welrefen.core.util;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

    /** 字节 */
    private static final int SIZETYPE_B = 1;
    /** KB */
    private static final int SIZETYPE_KB = 2;
    /** MB */
    private static final int SIZETYPE_MB = 3;
    /** GB */
    private static final int SIZETYPE_GB = 4;

    /**
     * 文件或文件夹（含子文件夹）的大小，单位由 sizeType 指定；路径不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long size = getSize(new File(filePath));
        switch (sizeType) {
            case SIZETYPE_KB:
                return size / 1024.0;
            case SIZETYPE_MB:
                return size / 1048576.0;
            case SIZETYPE_GB:
                return size / 1073741824.0;
            default:
                return size;
        }
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
