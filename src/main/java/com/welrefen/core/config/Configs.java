/*
 * Holds cache size limits in bytes: 150 MiB on disk and 8 MiB in memory.
 */
package com.welrefen.core.config;

public class Configs {
    //缓存大小
    public static final int MAX_CACHE_DISK_SIZE = 150 * 1024 * 1024;
    public static final int MAX_CACHE_MEMORY_SIZE = 8 * 1024 * 1024;

}
