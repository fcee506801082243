// Stand-in for the Aliyun short-video SDK's output quality (com.aliyun.struct.common.VideoQuality).
package com.aliyun.struct.common;

public enum VideoQuality {
    HD
}
